/*
 * Decides, after an unauthorized response, whether to clear the stored authorization token through
 * tokenStorage.clearToken(true). Clearing happens when the authorization style is rotating. It
 * also happens when a token was sent and the response body does not carry the error code that
 * isTokenExpired looks for.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import java.nio.charset.Charset
import kotlinx.serialization.decodeFromString
import okhttp3.Response

internal class UnauthorizedResponseHandler(
    authorizationStyle: AuthorizationStyle,
    private val tokenStorage: AuthorizationTokenNotifier
) {

    /**
     * Evaluated once at construction. A style that is not a RotatingAuthorizationStyle leaves the
     * decision to the token and response body.
     */
    private val rotatingAuthorization = authorizationStyle is RotatingAuthorizationStyle

    fun handleUnauthorized(token: UserAuthorizationToken?, response: Response) {
        Log.d("UnauthorizedResponseHandler", "Not Authenticated")

        // If either rotating authorization is on
        // or the Auth Token exists and since we got 401 it must not be expired
        // then we need to request a new Token.
        if (rotatingAuthorization || (token != null && !isTokenExpired(response))) {
            tokenStorage.clearToken(true)
        }
    }

    private fun isTokenExpired(response: Response): Boolean {
        return try {
            // A response without a body counts as not expired, so a present token is cleared.
            val responseBodySource = response.body?.source() ?: return false
            // Buffers the whole body, then reads a copy of the buffer, so the response body stays
            // unconsumed for later readers.
            responseBodySource.request(Long.MAX_VALUE)
            val bodyString = responseBodySource.buffer.clone()
                .readString(Charset.forName("UTF-8")) ?: return false
            val errorResponse: ErrorResponse? = ApiSerialization.json.decodeFromString<ErrorResponseImpl?>(bodyString)
            // True only when the decoded error code is exactly 67207172. A null decode or any
            // other code gives false.
            errorResponse?.code == 67207172
        }
        catch (e:Exception) {
            Log.d("UnauthorizedResponseHandler", "Exception while handling unauthorized response: ${e.localizedMessage}")
            e.printStackTrace()
            false
        }
    }
}
