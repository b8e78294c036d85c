/*
 * Holds which DetectionStrategy provides positions, written as "positionProviderStrategy:<constant
 * name>" and read back by fromString.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption.OptionName
import com.zalririx.sdk.internal.DetectionStrategy

import java.util.Locale

data class PositionProviderStrategyClientOption(
    val positionProvider: DetectionStrategy
) : TrackerClientOption(OptionName.POSITION_PROVIDER_STRATEGY) {

    override fun toString() = "$optionName:${positionProvider.name}"

    companion object {
        fun fromString(trackerClientOptionString: String): PositionProviderStrategyClientOption? {
            val parts = trackerClientOptionString.split(":".toRegex(), limit = 2).toTypedArray()

            // Input without ":" yields a single part and null.
            if (parts.size == 2) {
                try {
                    val (_, strategy) = parts
                    return PositionProviderStrategyClientOption(
                        positionProvider = DetectionStrategy.valueOf(strategy.uppercase(Locale.ROOT))
                    )
                } catch (e: Exception) {
                    return null
                }
            }

            return null
        }
    }
}
