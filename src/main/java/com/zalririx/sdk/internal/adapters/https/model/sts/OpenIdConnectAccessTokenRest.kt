/*
 * Wire model of the token endpoint's JSON reply, read by kotlinx.serialization. Every field is
 * required, since none has a default value.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OpenIdConnectAccessTokenRest(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("refresh_token") val refreshToken: String,
    val scope: String,
    @SerialName("token_type") val type: String
)
