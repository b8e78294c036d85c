/*
 * Pairs the high-accuracy strategy option key with a BackgroundHighAccuracyStrategyName value,
 * written as "key:value" text and read back by fromString.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption.OptionName
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

data class BackgroundHighAccuracyTrackerClientOption(
    val highAccuracyStrategyName: BackgroundHighAccuracyStrategyName
) : TrackerClientOption(OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY) {
    override fun toString() = "$optionName:${highAccuracyStrategyName}"

    companion object {
        fun fromString(trackerClientOptionString: String): BackgroundHighAccuracyTrackerClientOption? {
            return try {
                // With limit 2, input without ":" yields one element, so destructuring throws and
                // the catch returns null; an unknown strategy name also makes valueOf throw, and
                // the key before ":" is never checked.
                val (_, strategyName) = trackerClientOptionString.split(":", limit = 2)
                BackgroundHighAccuracyTrackerClientOption(BackgroundHighAccuracyStrategyName.valueOf(strategyName))
            } catch (e: Exception) {
                null
            }
        }
    }
}
