/*
 * Serializable response holding a device id, a token template and an expiry instant, decoded
 * through InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OTPResponse(
    val deviceId: String,
    val tokenTemplate: String,
    @Serializable(with = InstantSerializer::class)
    val expiresAt: Instant,
)
