/*
 * Moves a user from a stored user authorization token to an OpenID Connect token. Preparation
 * exchanges the old token, the device id and the client id for a new token through the token
 * service client. This runs asynchronously on the SDK scope, and the result is persisted only on
 * success. Clearing removes the old token only when it exists and the session is already an OpenID
 * Connect session, and returns a failure result otherwise.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import java.net.URL

internal class OpenIdConnectMigrationHandler(
    private val sdkParameters: ZalririxSdkParameters,
    private val uatTokenStorage: AuthorizationTokenNotifier,
    private val oidcTokenStorage: OpenIdConnectTokenStorage,
    private val deviceIdRepository: IdentifiedListener,
    private val stsRetrofit: Retrofit,
    private val session: Session,
    private val sdkScope: CoroutineScope,
) : OpenIDConnectMigrationSupport {

    override fun prepareTokenToOpenIDConnectMigration(
        clientId: ClientId,
        stsBaseUrl: URL?,
    ) {
        // Do nothing when the token does not exist or device not identified
        val subjectToken = (uatTokenStorage.token as? UserAuthorizationToken)?.value() ?: return

        val deviceId = deviceIdRepository.id ?: return

        // When a base URL is given, a copy of the Retrofit instance with that base URL is built;
        // otherwise the injected instance is used unchanged.
        val offloadStsRetrofit = stsBaseUrl?.let { stsRetrofit.newBuilder().baseUrl(stsBaseUrl).build() }
        val service = ZalririxStsClient(offloadStsRetrofit ?: stsRetrofit)
        val zalririxSubjectToken =
            SubjectToken(
                subjectToken,
                SubjectToken.Type.ACCESS_TOKEN,
                IdPHint("zalririx"),
            )
        // The method returns right away, and the outcome is only logged, so callers never learn
        // whether the exchange failed.
        sdkScope.launch {
            val audience = Audience("https://aud.zalririx.com/${sdkParameters.appDomain.value}")
            when (
                val result =
                    service.requestToken(
                        zalririxSubjectToken,
                        audience,
                        zalririxSubjectToken.idPHint,
                        deviceId,
                        clientId,
                    )
            ) {
                is OpenIdTokenService.TokenRefreshResult.Success -> {
                    Log.d(TAG, "validateToken success")
                    // Only a successful exchange writes the new token; a failure leaves the stored
                    // tokens as they were.
                    oidcTokenStorage.persistToPreferences(result.token)
                }

                is OpenIdTokenService.TokenRefreshResult.Failure -> {
                    Log.w(TAG, "validateToken failure: ${result.error.description}")
                }
            }
        }
    }

    override fun clearOldTokenFollowingMigration(): Result<Unit> {
        val uatToken = uatTokenStorage.token as? UserAuthorizationToken
        if (uatToken == null) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOldToken)
        }
        // Both checks run before anything is cleared, so either failure result leaves the old
        // token in place.
        if (session !is OpenIdConnectSession) {
            return Result.failure(OpenIDConnectMigrationSupport.ClearTokenError.MissingOIDCSession)
        }
        uatTokenStorage.clearToken(false)
        return Result.success(Unit)
    }

    companion object {
        private val TAG = OpenIDConnectMigrationSupport::class.java.simpleName
    }
}
