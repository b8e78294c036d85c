package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant

/**
 * A window of raw data.
 *
 * Wraps a list of events together with the window index and its start and end time.
 */
internal data class DataWindow(private val index: Int, val startTime: Instant, val endTime: Instant, val events: List<SensorData>) {

}
