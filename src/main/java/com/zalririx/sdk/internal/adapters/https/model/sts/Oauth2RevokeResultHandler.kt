/*
 * Maps Retrofit results of a revoke call to a TokenFetchResult. A success keeps the raw response
 * body, and an HTTP error body is decoded into an OpenID Connect error. A transport failure goes
 * through onApiFailure, and every failure path ends in toAuthError.
 */
package com.zalririx.sdk.internal.adapters.https.model.sts

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.ApiSerialization
import com.zalririx.sdk.internal.OpenIdTokenService
import okhttp3.ResponseBody
import retrofit2.Response

internal object Oauth2RevokeResultHandler {

    fun onApiResponse(
        response: Response<ResponseBody>
    ): OpenIdTokenService.TokenFetchResult =
        try {
            if (response.isSuccessful) {
                OpenIdTokenService.TokenFetchResult.Success(response.body()!!)
            } else {
                // A missing error body, or one that decodes to null, makes a !! throw. The catch
                // then builds the Error from that exception, not from the server's message.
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

    fun onApiFailure(throwable: Throwable): OpenIdTokenService.TokenFetchResult.Error =
        toAuthError(OpenIdConnectAuthErrorRest.of(throwable))

    private fun toAuthError(errorResponse: OpenIdConnectAuthErrorRest) =
        OpenIdTokenService.TokenFetchResult.Error(OpenIdConnectAuthError.fromRest(errorResponse))

}
