/*
 * Keeps the current OpenID Connect access token in step with the token storage and uses it to log
 * out. The token is taken from storage at construction, then replaced or cleared by the
 * authorization callbacks. Logout captures the refresh token, starts its revocation on a separate
 * thread and logs the user out locally without waiting.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking

@Suppress("TooManyFunctions")
internal class OpenIdConnectSessionImpl(
    override val user: User,
    private val zalririxStsHttpAdapter: OpenIdTokenService,
    private val controlledRunner: SharedDeferredHolder,
    tokenStorage: AuthorizationTokenNotifier,
    private val clientId: ClientId
) : OpenIdConnectSession, AuthorizationListener {

    private var accessToken: OpenIdConnectAccessToken? = null

    init {
        tokenStorage.addListener(this)
        // The safe cast leaves the field null when the stored token is of another type.
        accessToken = tokenStorage.token as? OpenIdConnectAccessToken
    }
    /**
     * Invalidates the current token.
     *
     * The user gets logged out.
     */
    override fun logout() {
        val refreshToken = accessToken?.refreshToken
        // The refresh token is read before the local logout, so the revocation still has it if the
        // callbacks clear the token afterwards.
        revokeToken(refreshToken)
        user.localLogout()
    }

    private fun revokeToken(refreshToken: String?) {
        @Suppress("EXPERIMENTAL_API_USAGE")
        thread {
            runBlocking {
                // Waits for in-flight work on the shared runner before revoking, even when there
                // is no refresh token and the block returns right away.
                controlledRunner.awaitInFlight()
                if (refreshToken == null) return@runBlocking

                val result = zalririxStsHttpAdapter.revokeToken(refreshToken, clientId)
                // Results other than Success or Error are not logged.
                if (result is OpenIdTokenService.TokenFetchResult.Success) {
                    Log.d(TAG, "revokeToken Success")
                } else if (result is OpenIdTokenService.TokenFetchResult.Error) {
                    with(result.error) {
                        Log.e(
                            TAG,
                            "revokeToken Failure type=$type description=$description"
                        )
                    }
                }
            }
        }
    }

    override fun onAuthorizationGranted(authorizationToken: ZalririxAuthorizationToken) {
        // The hard cast throws ClassCastException for any other token type.
        accessToken = authorizationToken as OpenIdConnectAccessToken
    }

    override fun onAuthorizationCleared() {
        accessToken = null
    }

    companion object {
        private const val TAG = "OIDCSessionImpl"
    }
}
