/*
 * Lists class-level requirement states; the SerialName strings, not the constant names, are what
 * appear in JSON.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ClassLevelConfigRequirement {
    @SerialName(value = "available")
    AVAILABLE,

    @SerialName(value = "fixedFirst")
    FIXED_FIRST,

    @SerialName(value = "fixedSecond")
    FIXED_SECOND,
}
