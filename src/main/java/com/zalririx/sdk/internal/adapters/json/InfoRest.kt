/*
 * Holds a decoded JSON info payload: optional client compatibility data, a time value and optional
 * URL strings, with compatibility and time read through their own custom serializers.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.CompatibilitySerializer
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

/**
 * Only time is non-nullable, so a null time in the JSON fails decoding, while null compatibility
 * or URLs are kept as null.
 */
@Serializable
internal data class InfoRest(
    @Serializable(with = CompatibilitySerializer::class)
    val clientCompatibility: CompatibilityRest?,
    @Serializable(with = InstantSerializer::class)
    val time: Instant,
    val downloadPageUrl: String?,
    val gtcMetaUrl: String?,
    val ppMetaUrl: String?,
    val wrwMetaUrl: String?
)
