/*
 * Converts a list of DataFeature entries into a serializable, versioned name-to-value feature map
 * stamped with the fixed VERSION_CODE.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.DataFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.LinkedHashMap

@Serializable
@SerialName("features")
internal class MotionDataFeatures internal constructor(
    val version : String,
    val computedFeatures: Map<String, Float>
) {
    companion object {
        const val VERSION_CODE = "0.0.4"
        fun fromDataFeatureList(dataFeatureList: List<DataFeature>) : MotionDataFeatures {
            // LinkedHashMap keeps input order; a repeated name overwrites the earlier value but
            // keeps its first position, so [a=1, b=2, a=3] gives {a=3, b=2}.
            val mapped = LinkedHashMap<String, Float>()
            for (dataFeature in dataFeatureList) {
                mapped[dataFeature.name] = dataFeature.value
            }
            return MotionDataFeatures(VERSION_CODE, mapped)
        }
    }
}
