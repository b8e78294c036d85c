/*
 * Adds the stored user token to each outgoing request and sends it, then keeps the token store in
 * step with the reply. With the rotating authorization style, a non-blank accesstoken header on a
 * successful response replaces the stored token. A 401 or 403 goes, together with the token that
 * was sent, to UnauthorizedResponseHandler. The response is returned in every case that does not
 * throw.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class TokenAuthInterceptor(
    private val tokenStorage: AuthorizationTokenNotifier,
    private val requestConfiguration: HttpConfig,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      chain.request().newBuilder()
      val requestBuilder = chain.request().newBuilder()
      // If no token is stored, the request is never sent and the IOException propagates to whoever
      // runs the call.
      val token = tokenStorage.token as UserAuthorizationToken?
        token?.let { attachToken(requestBuilder, it) }
                ?: throw IOException("Missing credentials for authenticated request")
      val response = chain.proceed(requestBuilder.build())
      if (response.isSuccessful) {
        if (requestConfiguration.authorizationStyle is RotatingAuthorizationStyle) {
          val newToken = response.header("accesstoken")?.takeIf { it.isNotBlank() }
          newToken?.let { TokenAuthorizer.applyToken(tokenStorage, UserAuthorizationToken.create(it)) }
        }
      } else if (response.code == 401 || response.code == 403) {
        UnauthorizedResponseHandler(
            requestConfiguration.authorizationStyle,
            tokenStorage
        ).handleUnauthorized(token, response)
      }

      return response
    }


    private fun attachToken(builder: Request.Builder, token: UserAuthorizationToken) {
          // The rotating style sends the token value in an accesstoken header; every other style
          // uses Authorization.
          builder.header(
              if (requestConfiguration.authorizationStyle is RotatingAuthorizationStyle) "accesstoken" else "Authorization",
              token.value(),
          )
    }
}
