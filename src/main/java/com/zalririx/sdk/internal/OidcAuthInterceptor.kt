package com.zalririx.sdk.internal

import android.util.Log

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Request interceptor that takes an AccessToken and add it to our requests as authorization header
 */
internal class OidcAuthInterceptor(private val tokenLoader: AccessTokenProvider) : Interceptor {

    companion object {
        private const val TAG = "OIDCAuthInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // This builder carries the untouched request, used whenever no Authorization header is
        // set.
        val newRequestBuilder = chain.request().newBuilder()
        val accessToken = tokenLoader.accessToken
        return accessToken?.let {
            // Only the token's hash code is logged, never its value.
            Log.d(TAG, "intercept will set token=${accessToken.hashCode()}")
            val newRequest = chain.request().newBuilder()
            newRequest.header("Authorization", accessToken.value())?.let {
                chain.proceed(newRequest.build()).also { response ->
                    checkResponse(response)
                }
            } ?: kotlin.run {
                Log.e(TAG, "No valid token returned")
                chain.proceed(newRequestBuilder.build()).also { response ->
                    checkResponse(response)
                }
            }
        }
        // Proceeding without a valid token anyway
            ?: kotlin.run {
                Log.e(TAG, "No valid token returned")
                chain.proceed(newRequestBuilder.build()).also { response ->
                    checkResponse(response)
                }
            }
    }

    /**
     * Any 401 or 403 starts a refresh of the token, so a later request uses a new one; the failed
     * response itself is returned, not retried.
     */
    private fun checkResponse(response: Response) {
        Unit.takeIf { response.isSuccessful } ?: kotlin.run {
            if (response.code == 403 || response.code == 401) {
                Log.w(TAG, "Unauthenticated request (${response.code}), will force a refresh")
                tokenLoader.forceRefreshNow()
            }
        }
    }
}
