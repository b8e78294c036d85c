/*
 * Persists the user authorization token and its expiry time in preferences and informs listeners
 * through the inherited notifier. Each read rebuilds the token from the stored string. Saves write
 * both keys and then notify a token change. Clears remove both keys and may notify a stop. Storage
 * errors are logged, not thrown.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken

internal class TokenStorageImpl constructor(
    private val preferencesProvider: PreferencesProvider
) : AuthorizationTokenNotifier() {

    override val token: UserAuthorizationToken?
        get() {
            // Stays null when nothing is stored or when reading or creating the token throws.
            var returnToken: UserAuthorizationToken? = null
            try {
                val encrypted = preferencesProvider.preferences().getString(AUTH_TOKEN_KEY, null)
                if (encrypted != null) {
                    returnToken = UserAuthorizationToken.create(encrypted)
                }
            } catch (t: Throwable) {
                android.util.Log.e(LOG_TAG, "Error Loading Token: " + t.message, t)
            }
            return returnToken
        }

    fun saveToken(authorizationToken: UserAuthorizationToken, expiresAt: Instant) {
        try {
            val editor = preferencesProvider.preferences().edit()
            editor.putString(AUTH_TOKEN_KEY, authorizationToken.value())
            editor.putLong(AUTH_TOKEN_EXPIRE_TIME, expiresAt.toEpochMilli())
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // new values when listeners are notified.
            editor.apply()
            notifyTokenChanged(authorizationToken)

            Log.d(LOG_TAG, "Saved Auth Info!")
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "Error saving auth info: " + e.message, e)
        }
    }

    override fun clearToken(shouldNotify: Boolean) {
        try {
            val editor = preferencesProvider.preferences().edit()
            editor.remove(AUTH_TOKEN_KEY)
            editor.remove(AUTH_TOKEN_EXPIRE_TIME)
            editor.apply()
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Error removing stored token from storage: " + e.message, e)
        }
        // Notification sits outside the try, so a requested stop is sent even if removing the keys
        // failed.
        if (shouldNotify) {
            notifyStopped()
        }
    }

    override fun onTokenUpdated(token: ZalririxAuthorizationToken, expiresAt: Instant) {
        // The cast happens before saveToken, so a ClassCastException for any other token type
        // escapes its catch.
        saveToken(token as UserAuthorizationToken, expiresAt)
    }

    companion object {
        private const val LOG_TAG = "TokenStorageImpl"

        private const val AUTH_TOKEN_KEY = "com.zalririx.sdk.auth-token-enc"
        private const val AUTH_TOKEN_EXPIRE_TIME = "zalririx-sdk-token_expire"
    }
}
