// Stand-in for the SDK backend's STS (OAuth 2 token service at `sdk_api_sts_url`): `POST token` exchanges the app's
// OpenID Connect id_token (password grant, the id_token as username) for SDK access and refresh tokens and refreshes
// them (refresh_token grant); `POST revoke` revokes a refresh token. Errors use the OAuth 2 error body.
package com.zalririx.sdkbackend

import java.net.URLDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class SdkStsDispatcher(private val state: SdkBackendState) : Dispatcher() {

    override fun dispatch(request: RecordedRequest): MockResponse =
        answer(request).setHeader("Date", SdkApiDispatcher.httpDate(java.time.Instant.now()))

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return error(404, "not_found", "No path")
        if (request.method != "POST") return error(405, "invalid_request", "Only POST is served")
        val form = parseForm(request.body.readUtf8())
        return when {
            path.endsWith("/token") -> token(form)
            path.endsWith("/revoke") -> {
                form["token"]?.let(state::revoke)
                MockResponse().setResponseCode(200)
            }
            else -> error(404, "not_found", "Unknown endpoint $path")
        }
    }

    private fun token(form: Map<String, String>): MockResponse =
        when (form["grant_type"]) {
            "password" -> {
                // Only the id_token passed as username is checked; the password and any client
                // credentials in the form are ignored, whereas OAuth 2's password grant (RFC 6749)
                // requires a password and authenticates confidential clients.
                val claims = form["username"]?.let { SdkIdToken.verify(it) }
                    ?: return error(400, "invalid_grant", "The subject token is not valid")
                val user = state.signIn(claims)
                val (access, refresh) = state.issueTokens(user.id)
                tokens(access, refresh, form["scope"] ?: "offline_access")
            }
            "refresh_token" -> {
                val refreshToken = form["refresh_token"]
                val userId = refreshToken?.let(state::userOfRefreshToken)
                    ?: return error(400, "invalid_grant", "The refresh token is not valid")
                val (access, refresh) = state.issueTokens(userId, refreshToken)
                tokens(access, refresh, "offline_access")
            }
            else -> error(400, "unsupported_grant_type", "Unsupported grant type ${form["grant_type"]}")
        }

    private fun tokens(access: String, refresh: String, scope: String) = json(
        200,
        buildJsonObject {
            put("access_token", access)
            put("expires_in", ACCESS_TOKEN_LIFETIME_SECONDS)
            put("refresh_token", refresh)
            put("scope", scope)
            put("token_type", "Bearer")
        }.toString(),
    )

    private fun error(status: Int, error: String, description: String) = json(
        status,
        buildJsonObject {
            put("error", error)
            put("error_description", description)
            put("error_hint", JsonNull)
        }.toString(),
    )

    private fun json(status: Int, body: String) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body)

    private fun parseForm(body: String): Map<String, String> =
        body.split('&').filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        const val ACCESS_TOKEN_LIFETIME_SECONDS = 3600L
    }
}
