/*
 * Maps Retrofit results of a token request to a TokenRefreshResult, following the same pattern as
 * the revoke handler. A successful body becomes an OpenIdConnectAccessToken whose expiry is
 * counted from the moment the response is handled. Error bodies, thrown exceptions and transport
 * failures all become a Failure that carries an OpenID Connect error.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.ApiSerialization
import com.zalririx.sdk.internal.OpenIdTokenService
import retrofit2.Response

internal object Oauth2TokenResultHandler {

    fun onApiResponse(
        response: Response<OpenIdConnectAccessTokenRest>
    ): OpenIdTokenService.TokenRefreshResult =
        try {
            if (response.isSuccessful) {
                val token = response.body()!!
                // The receive time is read here, so expires_in is counted from when this handler
                // runs, not from when the server issued the token.
                OpenIdTokenService.TokenRefreshResult.Success(OpenIdConnectAccessToken.fromRest(token, Instant.now()))
            } else {
                response.errorBody()!!.string().let { bodyString ->
                    toAuthError(
                        bodyString?.let {
                            ApiSerialization.json.decodeFromString<OpenIdConnectAuthErrorRest?>(
                                it
                            )
                        }!!
                    )
                }
            }
        } catch (e: Exception) {
            toAuthError(OpenIdConnectAuthErrorRest.of(e))
        }


    fun onApiFailure(throwable: Throwable): OpenIdTokenService.TokenRefreshResult.Failure =
        toAuthError(OpenIdConnectAuthErrorRest.of(throwable))

    private fun toAuthError(errorResponse: OpenIdConnectAuthErrorRest) =
        OpenIdTokenService.TokenRefreshResult.Failure(OpenIdConnectAuthError.fromRest(errorResponse))

}
