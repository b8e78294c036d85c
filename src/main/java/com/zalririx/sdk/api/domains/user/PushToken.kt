package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed for EncodeDefault, which always writes platform, even when left at "fcm".
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
public data class PushToken @JvmOverloads constructor(
    /**
     * Platform specific push token.
     */
    public val token: String,

    /**
     * Platform for the provided push token. Defaults to `fcm`.
     */
    @EncodeDefault
    public val platform: String = "fcm",
)
