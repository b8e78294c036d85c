/*
 * Strategy that, when applied, sets the monitor to HIGH accuracy and then starts it at the highest
 * accuracy its listeners request, passing one minute as the argument.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class RepeatingHighAccuracyStrategy(positionMonitor: PositionProvider) :
    PositionAccuracyStrategy(positionMonitor) {
    override fun applyStrategy() {
        Log.i("RepeatingHighAccuracyStrategy", "will request HIGH accuracy")
        // The level is set before the start call.
        positionMonitor.setAccuracyLevel(PositioningAccuracyLevel.HIGH)
        positionMonitor.startWithHighestAccuracyRequestedByListeners(ONE_MINUTE_MILLIS)
    }

    override fun getStrategyName(): BackgroundHighAccuracyStrategyName =
        BackgroundHighAccuracyStrategyName.REPEATING

    companion object {
        /**
         * 60 * 1000 = 60,000 milliseconds.
         */
        private const val ONE_MINUTE_MILLIS = 60 * 1000L

    }
}
