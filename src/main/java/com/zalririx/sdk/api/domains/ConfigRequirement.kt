/*
 * Three-state requirement setting whose serialized form uses camel-case SerialName strings such as
 * notAvailable.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class ConfigRequirement {
    @SerialName(value = "required")
    REQUIRED,

    @SerialName(value = "optional")
    OPTIONAL,

    @SerialName(value = "notAvailable")
    NOT_AVAILABLE,
}
