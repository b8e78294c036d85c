/*
 * Fare type setting states, encoded by their SerialName strings, so fixedHalf in JSON becomes
 * FIXED_HALF.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FareTypeConfigRequirement {
    @SerialName(value = "available")
    AVAILABLE,

    @SerialName(value = "fixedFull")
    FIXED_FULL,

    @SerialName(value = "fixedHalf")
    FIXED_HALF,
}
