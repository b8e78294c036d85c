package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.DataEvent

/**
 * Receives the tracking idle reasons the tracking idle monitor reports.
 */
internal fun interface TrackingIdleListener : ObjectCallback {
    fun onEvent(event: DataEvent)

    override fun accept(value: Any) {
        onEvent(value as DataEvent)
    }
}
