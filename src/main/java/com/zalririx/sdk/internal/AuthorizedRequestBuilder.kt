/*
 * Builds request templates, each a URL and a header map, for the SDK's HTTP calls from the current
 * SDK parameters. Both build paths share buildHeaders and buildUrl. Under OpenID Connect,
 * buildWithValidCredentials also asks the token provider for an access token before it returns.
 * The parameters sit in a mutable field, so setSdkParameters or update changes the server URL,
 * authorization style and headers of every later request.
 */
package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory

internal class AuthorizedRequestBuilder(
    private val context: Context,
    private var sdkParameters: ZalririxSdkParameters,
    private val tokenStorage: AuthorizationTokenNotifier,
    private val oidcTokenStorage: AuthorizationTokenNotifier,
    private val tokenLoader: AccessTokenProvider,
) : ZalririxApiRequestBuilder {
    override fun build(
        path: ResourcePath,
        params: UrlQueryParams?,
        headers: Map<String, String>?,
    ): ZalririxApiRequestTemplate {
        val builtHeaders = buildHeaders(headers)
        val url = buildUrl(path, params)
        return ZalririxApiRequestTemplate(url, builtHeaders)
    }

    override suspend fun buildWithValidCredentials(
        path: ResourcePath,
        params: UrlQueryParams?,
        headers: Map<String, String>?,
    ): ZalririxApiRequestTemplate {
        val builtHeaders = buildHeadersWithOidc(headers)
        val url = buildUrl(path, params)
        return ZalririxApiRequestTemplate(url, builtHeaders)
    }

    fun setSdkParameters(zalririxConfig: ZalririxSdkParameters) {
        sdkParameters = zalririxConfig
    }

    /** The same as [setSdkParameters], as the SDK calls it when its parameters change. */
    fun update(zalririxConfig: ZalririxSdkParameters) = setSdkParameters(zalririxConfig)

    /**
     * Under OpenID Connect the fetched token is written after buildHeaders has merged the caller's
     * headers. It therefore replaces both the stored token and any Authorization the caller
     * passed; a null fetch leaves them in place. Other styles return the plain headers and never
     * call the provider.
     */
    private suspend fun buildHeadersWithOidc(headers: Map<String, String>?): MutableMap<String, String> {
        val builtHeaders = buildHeaders(headers)
        if (sdkParameters.authorizationStyle !is OpenIdConnectAuthorizationStyle) {
            return builtHeaders
        }

        tokenLoader.fetchAccessToken()?.let {
            builtHeaders["Authorization"] = it.value()
        }

        return builtHeaders
    }

    private fun buildHeaders(headers: Map<String, String>?): MutableMap<String, String> {
        val fullHeaders = mutableMapOf<String, String>()

        // The storage read depends on the current style: OpenIdConnectAuthorizationStyle reads
        // oidcTokenStorage and any other style reads tokenStorage. A null token means no
        // Authorization header is set.
        val token: ZalririxAuthorizationToken? = when (sdkParameters.authorizationStyle) {
            is OpenIdConnectAuthorizationStyle -> oidcTokenStorage.token
            else -> tokenStorage.token
        }

        token?.let { fullHeaders["Authorization"] = it.value() }
        fullHeaders["User-Agent"] = UserAgentFactory.userAgent(context, sdkParameters).value
        fullHeaders["X-App-Domain"] = sdkParameters.appDomain.value
        // Caller headers are merged last, so a caller key overrides the Authorization, User-Agent
        // or X-App-Domain value set above.
        headers?.let { fullHeaders.putAll(it) }
        return fullHeaders
    }

    private fun buildUrl(path: ResourcePath, params: UrlQueryParams?): String {
        // The three parts are joined with no separator added between them, and null params add
        // nothing.
        return sdkParameters.zalririxServerUrl + path.value + (params?.toQueryString() ?: "")
    }
}
