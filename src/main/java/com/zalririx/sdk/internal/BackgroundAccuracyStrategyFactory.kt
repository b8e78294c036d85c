/*
 * Maps each background high-accuracy strategy name to a newly built strategy that shares the one
 * position provider, so every call returns a separate instance.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal class BackgroundAccuracyStrategyFactory(private val positionMonitor: PositionProvider) {
    fun createStrategy(strategyName: BackgroundHighAccuracyStrategyName): PositionAccuracyStrategy {
        return when (strategyName) {
            BackgroundHighAccuracyStrategyName.REPEATING -> RepeatingHighAccuracyStrategy(positionMonitor)
            // Only the limited strategy also gets a clock.
            BackgroundHighAccuracyStrategyName.LIMITED -> LimitedHighAccuracyStrategy(positionMonitor, SystemClock2())
            BackgroundHighAccuracyStrategyName.DISABLED -> DisabledAccuracyStrategy(positionMonitor)
        }
    }
}
