/*
 * Declares the token operations of an OpenID Connect client (exchange of a subject token, refresh
 * and revocation) and the result types they return. The nested Retrofit interface sends these as
 * form-encoded POSTs to the token and revoke paths relative to the configured base URL.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessTokenRest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

internal interface OpenIdTokenService {
    suspend fun requestToken(
        subjectToken: SubjectToken,
        audience: Audience,
        idPHint: IdPHint,
        deviceId: String,
        clientId: ClientId
    ): TokenRefreshResult

    suspend fun refreshToken(token: String, clientId: ClientId): TokenRefreshResult
    suspend fun revokeToken(token: String, clientId: ClientId): TokenFetchResult

    /**
     * Revocation result: Success carries the raw response body, HttpFailure keeps its body private
     * so callers can only branch on the type, and Error carries an auth error.
     */
    sealed class TokenFetchResult {
        class Success(val response: ResponseBody) : TokenFetchResult()
        class HttpFailure(private val response: ResponseBody) : TokenFetchResult()
        class Error(val error: OpenIdConnectAuthError) : TokenFetchResult()
    }

    sealed class TokenRefreshResult {
        class Success(val token: OpenIdConnectAccessToken) : TokenRefreshResult()
        class Failure(val error: OpenIdConnectAuthError) : TokenRefreshResult()
    }

    interface TokenEndpoints {
        /**
         * Returning Response makes Retrofit hand back non-2xx statuses as values rather than
         * throwing; network and conversion errors still throw. The parameter grandType is sent as
         * the grant_type field.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun requestPasswordToken(
            @Field("grant_type") grandType: String,
            @Field("username") username: String,
            @Field("password") password: String,
            @Field("audience") audience: String,
            @Field("scope") scope: String,
            @Field("subject_token_type") subjectTokenType: String,
            @Field("h_idp_hint") iDPHint: String,
            @Field("device_id") deviceId: String,
            @Field("client_id") clientId: String
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * Refresh sends only the grant type, the client id and the refresh token.
         */
        @FormUrlEncoded
        @POST("token")
        suspend fun refreshAccessToken(
            @Field("grant_type") grandType: String,
            @Field("client_id") clientId: String,
            @Field("refresh_token") refreshToken: String,
        ): Response<OpenIdConnectAccessTokenRest>

        /**
         * Revocation posts to its own path and returns the raw body, since no token is parsed from
         * it.
         */
        @FormUrlEncoded
        @POST("revoke")
        suspend fun revokeRefreshToken(@Field("client_id") clientId: String, @Field("token") refreshToken: String): Response<ResponseBody>
    }
}
