/*
 * Calls the OpenID token endpoints through a Retrofit service to obtain, refresh and revoke
 * tokens. Each method sends fixed grant and scope values together with the caller's data. It then
 * hands the HTTP response to a result handler. Any exception thrown along the way is turned into a
 * failure result by the same handler, so callers get a result value instead of an exception.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2RevokeResultHandler
import com.zalririx.sdk.internal.adapters.https.model.sts.Oauth2TokenResultHandler
import retrofit2.Retrofit

internal class ZalririxStsClient(zalririxSts: Retrofit) : OpenIdTokenService {

    /**
     * Retrofit builds the endpoint implementation from the TokenEndpoints interface annotations,
     * using the base URL and converters of the given instance.
     */
    private val service = zalririxSts.create(OpenIdTokenService.TokenEndpoints::class.java)

    override suspend fun requestToken(
        token: SubjectToken,
        audience: Audience,
        hint: IdPHint,
        resource: String,
        id: ClientId
    ): OpenIdTokenService.TokenRefreshResult {
        // The resource argument is sent as deviceId, and the audience and hint are sent as their
        // raw values.
        return runCatching {
            // Password grant. The subject token goes in the username field, the password is fixed,
            // and the passed ClientId is sent as the client id, as for refresh and revoke.
            val response = service.requestPasswordToken(
                grandType = "password",
                password = "openid-connect-user-android",
                username = token.token,
                audience = audience.value,
                scope = "offline_access role:user",
                subjectTokenType = token.tokenType.rawValue,
                iDPHint = hint.value,
                deviceId = resource,
                clientId = id.value
            )
            Oauth2TokenResultHandler.onApiResponse(response)
        }.getOrElse { Oauth2TokenResultHandler.onApiFailure(it) }
    }

    override suspend fun revokeToken(
        refreshToken: String,
        clientId: ClientId
    ): OpenIdTokenService.TokenFetchResult {
        return runCatching {
            // Revocation uses its own result handler and returns TokenFetchResult instead of
            // TokenRefreshResult.
            val response = service.revokeRefreshToken(
                clientId = clientId.value, refreshToken = refreshToken
            )
            Oauth2RevokeResultHandler.onApiResponse(response)
        }.getOrElse { Oauth2RevokeResultHandler.onApiFailure(it) }
    }

    override suspend fun refreshToken(
        refreshToken: String,
        clientId: ClientId
    ): OpenIdTokenService.TokenRefreshResult {
        return runCatching {
            // Unlike requestToken, this call sends no audience, scope, hint or device id, only the
            // client id and the refresh token.
            val response = service.refreshAccessToken(
                grandType = "refresh_token",
                clientId = clientId.value,
                refreshToken = refreshToken
            )
            Oauth2TokenResultHandler.onApiResponse(response)
        }.getOrElse { Oauth2TokenResultHandler.onApiFailure(it) }
    }

}
