/*
 * Models a serializable response holding a user authorization token and its expiry instant, each
 * field converted by its own custom serializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.UserAuthorizationTokenSerializer
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either is missing from the input.
 */
@Serializable
internal data class AuthResponse(
    @Serializable(with = UserAuthorizationTokenSerializer::class) val token: UserAuthorizationToken,
    @Serializable(with = InstantSerializer::class) val expiresAt: Instant
)
