package com.android.losanna.login

import android.content.Context
import android.util.Log
import com.android.losanna.model.login.Login
import com.android.losanna.networking.LoginManager
import com.android.losanna.utils.UserManagerTL
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that refreshes the access token and retries the request when the server rejects it
 */
class AuthenticationInterceptorRefreshToken @Inject constructor(
    private val context: Context
) : Interceptor {

    companion object {
        const val TAG = "InterceptorRefreshToken"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request() // The original request (with old access token)
        val response = chain.proceed(request) // Proceed with the request

        // 400, 401 and 403 all count as a rejected token; any other status returns the first
        // response untouched.
        if (response.code == 400 || response.code == 401 || response.code == 403) {
            val userTL = UserManagerTL.userTL
            var refreshToken: String?
            var loginResponse: retrofit2.Response<Login>? = null
            refreshToken = userTL?.loginInfo?.refresh_token
            Log.d(TAG, "Refresh Token Api Called")
            Log.d(TAG, "Users refresh token present: ${refreshToken != null}")
            // With no stored refresh token, no refresh call is made.
            if (refreshToken != null) {
                val loginManager = LoginManager().loginApi
                val refreshTokenResponse =
                    loginManager.getRefreshToken("refresh_token", refreshToken, 0)
                // Runs synchronously, so this request waits for the refresh to finish.
                loginResponse = try {
                    refreshTokenResponse.execute()
                } catch (e: Exception) {
                    response.close()
                    throw e
                }
            }
            // Only a 200 carrying a non-null access_token leads to a retry; otherwise the first
            // response is returned.
            if (loginResponse != null && loginResponse.code() == 200) {
                val login = loginResponse.body()
                val newAccessToken = login?.access_token
                if (newAccessToken != null) {
                    // Save the new access token (for futur request)
                    UserManagerTL.updateToken(newAccessToken)
                    // Updating query paramter in case it is set
                    val newUrl = request.url.newBuilder()
                        .removeAllQueryParameters("access_token")
                        .addQueryParameter("access_token", newAccessToken)
                        .build()

                    // Only the URL changes; method, headers and body come from the original
                    // request.
                    val newRequest = request.newBuilder()
                        .url(newUrl)
                        .build()
                    // Retried once; its response is returned as is, even if rejected again.
                    // The rejected response is closed first: OkHttp refuses a new request while
                    // the previous response is still open.
                    response.close()
                    val newResponse = chain.proceed(newRequest)
                    return newResponse ?: run {
                        Log.d("REFRESH_TOKEN", "Refresh Token failed")
                        response
                    }
                }
                Log.d("REFRESH_TOKEN", "Refresh Token failed")
            } else {
                Log.d("REFRESH_TOKEN", "Refresh Token failed")
            }
        }

        return response
    }
}
