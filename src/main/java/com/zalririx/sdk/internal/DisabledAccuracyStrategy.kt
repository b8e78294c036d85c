/*
 * A position accuracy strategy that reports the DISABLED strategy name. Applying it only logs that
 * high accuracy will not be requested; it makes no calls on the position monitor.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class DisabledAccuracyStrategy(positionMonitor: PositionProvider) :
    PositionAccuracyStrategy(positionMonitor) {

    override fun getStrategyName(): BackgroundHighAccuracyStrategyName {
        return strategyName
    }

    override fun applyStrategy() {
        Log.i(TAG, "will not request high accuracy")
    }

    private val strategyName = BackgroundHighAccuracyStrategyName.DISABLED

    companion object {
        private const val TAG = "DisabledHighAccuracyStrategy"
    }
}
