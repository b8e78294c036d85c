/*
 * Deserializes announcements: JSON keys displayTitle and displayDescription fill title and
 * description, and every field is nullable.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Announcement(
    val image: List<ImageMeta>?,
    @SerialName(value = "displayTitle") val title: String?,
    @SerialName(value = "displayDescription") val description: String?,
    val link: Link?,
)
