/*
 * Requests high-accuracy positioning in the background, at most once every ten minutes.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class LimitedHighAccuracyStrategy(
    positionMonitor: PositionProvider,
    private val deviceClock: Clock
) : PositionAccuracyStrategy(positionMonitor) {

    private var lastHighAccuracyRequestTime: Instant? = null

    override fun applyStrategy() {
        // With no earlier request, the first call always goes ahead. Otherwise, a request made 5
        // min ago gives 300,000 ms < 600,000 ms, and the call returns with nothing changed.
        lastHighAccuracyRequestTime?.let { last ->
            if (last.durationTo(deviceClock.now()).toMillis() < HIGH_ACCURACY_REQUEST_TIME) {
                Log.i(LOG_TAG, "HIGH accuracy requests paused")
                return
            }
        }
        Log.i(LOG_TAG, "will request HIGH accuracy")
        positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
        positionMonitor.startWithHighestAccuracyRequestedByListeners(BUFFER_TIME)
        // The time is recorded only when a request is actually made, so paused calls don't extend
        // the pause.
        lastHighAccuracyRequestTime = deviceClock.now()
    }

    override fun getStrategyName() = BackgroundHighAccuracyStrategyName.LIMITED

    companion object {
        private const val LOG_TAG = "LimitedHighAccuracyStrategy"

        /**
         * Minimum gap between requests, in milliseconds, compared with durationTo(...).toMillis().
         */
        private const val HIGH_ACCURACY_REQUEST_TIME = 600_000L

        private const val BUFFER_TIME = 30_000L
    }
}
