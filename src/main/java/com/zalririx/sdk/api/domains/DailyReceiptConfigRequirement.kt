/*
 * Daily receipt setting states; kotlinx.serialization matches them by SerialName, so fixedEnabled
 * maps to FIXED_ENABLED.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DailyReceiptConfigRequirement {
    @SerialName(value = "available")
    AVAILABLE,

    @SerialName(value = "fixedEnabled")
    FIXED_ENABLED,

    @SerialName(value = "fixedDisabled")
    FIXED_DISABLED,
}
