/*
 * Passes a sensor event only if at least 1/frequency seconds have elapsed since the last passed
 * one; for example, 50 gives 20,000,000 ns.
 */
package com.zalririx.sdk.internal

import android.hardware.SensorEvent

internal class SensorEventThrottle(frequency: Int) {
    private val minIntervalNanos = 1_000_000_000L / frequency
    private var lastTimestamp = 0L

    fun throttle(event: SensorEvent): SensorEvent? = if ((event.timestamp - lastTimestamp) >= minIntervalNanos) {
        lastTimestamp = event.timestamp
        event
    } else {
        null
    }
}
