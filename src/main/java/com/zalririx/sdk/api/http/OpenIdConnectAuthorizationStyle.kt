package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.oidc.ClientId
import java.net.URL
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * OpenID Connect authorization style.
 *
 * @param clientId - OIDC client ID
 * @param stsUrl - OIDC identity provider URL
 */
@Serializable
data class OpenIdConnectAuthorizationStyle(
	val clientId: ClientId,
	@Contextual
	val stsUrl: URL = URL("https://sts.provider.example/oauth2/"),
	override val type: String = "oidc"
) : AuthorizationStyle
