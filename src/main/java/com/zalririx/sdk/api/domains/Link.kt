/*
 * Serializable link whose label maps to key displayLabel; both fields nullable.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Link internal constructor(
    @SerialName("displayLabel")
    val label: String?,
    val url: String?,
)
