/*
 * Supplies the current OpenID Connect access token and refreshes it with its refresh token when it
 * has expired or is due, keeping a cached copy in step with the token storage through a listener
 * registered at construction. An expired token is refreshed while the caller waits. A token that
 * only should refresh is returned at once while the refresh runs in the given coroutine scope.
 * Every refresh result goes through handleRefreshResult: a success is handed to the storage's
 * onTokenUpdated, and a failure whose error causes logout clears the stored token.
 */
package com.zalririx.sdk.internal

import android.util.Log

import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class RefreshableTokenLoader(
    private val tokenStorage: AuthorizationTokenNotifier,
    private val stsHttpAdapter: OpenIdTokenService,
    private val sdkParameters: ZalririxSdkParameters,
    private val controlledRunner: SharedDeferredHolder,
    private val coroutineScope: CoroutineScope,
) : AccessTokenProvider {
    /**
     * Cached token, written by the listener and the initial read; while it is null no refresh is
     * attempted and callers get null.
     */
    private var accessToken: OpenIdConnectAccessToken? = null

    init {
        tokenStorage.addListener(object : AuthorizationListener {
            override fun onAuthorizationGranted(token: ZalririxAuthorizationToken) {
                Log.d(TAG, "onTokenSet token=${token.value().hashCode()}")
                accessToken = token as OpenIdConnectAccessToken
            }

            override fun onAuthorizationCleared() {
                Log.d(TAG, "onTokenUnset")
                accessToken = null
            }
        })
        // Seeds the cache with whatever the storage holds now; a null stored token leaves the
        // cache null.
        accessToken = tokenStorage.token as OpenIdConnectAccessToken?
    }

    /**
     * Requires the SDK parameters to use the OpenID Connect authorization style, otherwise the
     * cast throws ClassCastException.
     */
    private fun resolveClientId(): ClientId = (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId

    @Throws(InterruptedException::class)
    override fun getAccessToken(): OpenIdConnectAccessToken? {
        Log.d(TAG, "getValidToken hasExpired=${accessToken?.hasExpired()} shouldRefresh=${accessToken?.shouldRefresh()}")
        // Blocks the calling thread for the whole of prepareTokenInternal, including the inline
        // refresh when the token has expired.
        return runBlocking {
            prepareTokenInternal()
        }
    }

    private suspend fun prepareTokenInternal(): OpenIdConnectAccessToken? {
        // Snapshot into a local, so a listener update during the call cannot change which token is
        // checked and whose refresh token is used.
        val currentToken = accessToken
        if (currentToken == null) {
            Log.e(TAG, "prepareToken null")
            return null
        }

        when {
            currentToken.hasExpired() -> {
                Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} has expired")
                val refreshResult = fetchRefreshedToken(currentToken.refreshToken)
                handleRefreshResult(refreshResult)
                // If the refresh fails, the expired token is still returned rather than null, even
                // when the failure has just cleared storage.
                return refreshResult.getSuccessToken() ?: currentToken
            }
            currentToken.shouldRefresh() -> {
                Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} should refresh")
                // Runs the refresh in the background and returns the current token at once; the
                // result reaches storage through handleRefreshResult.
                coroutineScope.launch { handleRefreshResult(fetchRefreshedToken(currentToken.refreshToken)) }
                return currentToken
            }
            else -> {
                Log.d(TAG, "prepareToken ${currentToken.value().hashCode()} no refresh required")
                return currentToken
            }
        }
    }

    override suspend fun fetchAccessToken(): OpenIdConnectAccessToken? = prepareTokenInternal()

    override fun forceRefreshNow() {
        Log.d(TAG, "forceRefreshNow")
        // success holds the launched Job, so it is null only when no token is cached.
        val success = accessToken?.let { token ->
            coroutineScope.launch {
                val refreshResult = fetchRefreshedToken(token.refreshToken)
                handleRefreshResult(refreshResult)
            }
        }
        if (success == null) {
            Log.e(TAG, "forceRefreshNow no refresh token available")
        }
    }

    private fun handleRefreshResult(result: OpenIdTokenService.TokenRefreshResult) {
        when (result) {
            is OpenIdTokenService.TokenRefreshResult.Success -> {
                val token = result.token
                Log.d(TAG, "handleRefreshResult onSuccess token=${token.value().hashCode()}")
                tokenStorage.onTokenUpdated(token, token.expiresAt)
            }

            is OpenIdTokenService.TokenRefreshResult.Failure -> {
                val error = result.error
                Log.e(
                    TAG,
                    "handleRefreshResult failure\n type=${error.type}\n descr=${error.description}\n hint=${error.hint}\n"
                )
                handleAuthError(error)
            }
        }
    }

    private fun handleAuthError(error: OpenIdConnectAuthError) {
        // Only errors that cause logout clear the token; other failures leave it in place, so a
        // later call tries the refresh again.
        if (error.isCausingLogout()) {
            tokenStorage.clearToken(true)
        }
    }

    /**
     * The refresh request runs through controlledRunner.computeOnce, and its result is cast back
     * to TokenRefreshResult.
     */
    private suspend fun fetchRefreshedToken(refreshToken: String) =
        controlledRunner.computeOnce { stsHttpAdapter.refreshToken(refreshToken, resolveClientId()) } as OpenIdTokenService.TokenRefreshResult

    /**
     * Gives the refreshed token for Success and null for Failure.
     */
    fun OpenIdTokenService.TokenRefreshResult.getSuccessToken() = (this as? OpenIdTokenService.TokenRefreshResult.Success)?.token

    companion object {
        private const val TAG = "RefreshableTokenLoader"
    }
}
