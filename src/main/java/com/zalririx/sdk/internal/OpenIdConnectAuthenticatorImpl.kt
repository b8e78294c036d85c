package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Logs in with a subject token from an identity provider: the STS exchanges it for an access and
 * refresh token, which go to [tokenStorage]; its listeners then see the user as authorized.
 */
internal class OpenIdConnectAuthenticatorImpl(
    private val sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: AuthorizationTokenNotifier,
    private val stsHttpAdapter: OpenIdTokenService,
    private val sdkScope: CoroutineScope,
) : SubjectTokenValidator {

    override fun validate(
        subjectToken: SubjectToken,
        deviceId: String,
        tokenValidationListener: TokenValidationListener
    ) {
        tokenValidationListener.onValidating(subjectToken)
        sdkScope.launch {
            // Same audience as the token exchange of the migration: the app domain under the
            // audience base.
            val audience = Audience("https://aud.zalririx.com/${sdkParameters.appDomain.value}")
            val clientId = (sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle).clientId
            when (
                val result = stsHttpAdapter.requestToken(
                    subjectToken,
                    audience,
                    subjectToken.idPHint,
                    deviceId,
                    clientId,
                )
            ) {
                is OpenIdTokenService.TokenRefreshResult.Success -> {
                    Log.d(TAG, "validate success")
                    tokenStorage.onTokenUpdated(result.token, result.token.expiresAt)
                    tokenValidationListener.onSuccess(TokenExpiry(result.token.expiresAt))
                }

                is OpenIdTokenService.TokenRefreshResult.Failure -> {
                    Log.w(TAG, "validate failure: ${result.error.description}")
                    tokenValidationListener.onFailure(result.error)
                }
            }
        }
    }

    companion object {
        private const val TAG = "OIDCAuthenticator"
    }
}
