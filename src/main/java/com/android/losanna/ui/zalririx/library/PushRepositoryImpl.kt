/*
 * Uploads a push token through the current session user and records the outcome as a boolean in
 * shared preferences. sendToken runs on the IO dispatcher and turns the SDK's callback API into a
 * suspend call. It stores true only when the result callback fires; any error, or no user, stores
 * false. isSent reads the flag back and defaults to false when nothing was saved.
 */
package com.android.losanna.ui.zalririx.library

import android.content.SharedPreferences
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PushRepositoryImpl(private val sharedPreferences: SharedPreferences) : PushRepository {

    companion object {
        const val PUSH_TOKEN_SENT = "PushTokenSent"
    }

    override suspend fun isSent(): Boolean = withContext(Dispatchers.IO) {
        return@withContext sharedPreferences.getBoolean(PUSH_TOKEN_SENT, false)
    }

    override suspend fun setSent(sent: Boolean) {
        withContext(Dispatchers.IO) {
            // commit writes synchronously, so the flag is on disk before setSent returns.
            sharedPreferences.edit().putBoolean(PUSH_TOKEN_SENT, sent).commit()
        }
    }

    override suspend fun sendToken(token: String) {
        return withContext(Dispatchers.IO) {
            val sent = pushToken(token)
            setSent(sent)
        }
    }

    /**
     * Every callback branch resumes the continuation: true on success, false for network, server,
     * auth or unknown errors.
     */
    private suspend fun pushToken(token: String): Boolean = suspendCancellableCoroutine { cont ->
        val user = AppSession.user
        if (user != null) {
            user.updatePushNotificationToken(
                PushToken(token),
                object : DispatcherWithAuthedApiCall<Unit> {
                    override fun onResult(result: Unit) = cont.resume(true)
                    override fun onNetworkError(exception: IOException) = cont.resume(false)
                    override fun onServerError() = cont.resume(false)
                    override fun onAuthError() = cont.resume(false)
                    override fun onUnknownError(exception: Exception) = cont.resume(false)
                }
            )
        } else {
            cont.resume(false)
        }
    }
}
