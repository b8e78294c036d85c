package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.ClockInfoEvent

/**
 * Receives the clock info (time zone, time changes) the clock info monitor publishes.
 */
internal fun interface ClockInfoListener : ObjectListener {
    fun onEvent(event: ClockInfoEvent)

    override fun accept(value: Any) {
        onEvent(value as ClockInfoEvent)
    }
}
