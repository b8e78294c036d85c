/*
 * Interface exposing two read-only values: a tracker id and a JourneyTracking closing source.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

interface JourneyTrackingInfo {
    val trackerId: TrackerId
    val closingSource: JourneyTracking.ClosingSource
}
