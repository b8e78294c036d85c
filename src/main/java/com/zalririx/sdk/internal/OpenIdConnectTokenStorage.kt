/*
 * Keeps one OpenID Connect access token both in memory and in shared preferences, as the
 * AuthorizationTokenNotifier that token updates reach. An update arrives through onTokenUpdated
 * and goes to saveTokenWithExpiry, which caches the token, writes its five fields under separate
 * keys and then notifies listeners. Reads through token prefer the in-memory copy and otherwise
 * rebuild it from preferences. clearToken wipes both copies.
 */
package com.zalririx.sdk.internal

import android.util.Log
import androidx.core.content.edit
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken

internal class OpenIdConnectTokenStorage(
                private val sharedPreferencesProvider: PreferencesProvider) : AuthorizationTokenNotifier() {

    companion object {
            private const val SHARED_PREFERENCES_KEY_ACCESS_TOKEN = "com.zalririx.sdk" + ".oidc.access"
            private const val SHARED_PREFERENCES_KEY_REFRESH_TOKEN = "com.zalririx.sdk" + ".oidc.refresh"
            private const val SHARED_PREFERENCES_KEY_SCOPE = "com.zalririx.sdk" + ".oidc.scope"
            private const val SHARED_PREFERENCES_KEY_TYPE = "com.zalririx.sdk" + ".oidc.type"
            private const val SHARED_PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI = "com.zalririx.sdk" + ".oidc.expiresAtEpochMilli"
    }

    /**
     * In-memory copy of the token; while it is null, token has to look in preferences on its next
     * read.
     */
    private var cachedToken: OpenIdConnectAccessToken? = null

    override fun onTokenUpdated( token: ZalririxAuthorizationToken, instant: Instant)
    {
        // Throws ClassCastException if the token is any other ZalririxAuthorizationToken type.
        saveTokenWithExpiry(token as OpenIdConnectAccessToken, instant)
    }

    /**
     * Removes all five keys in one edit, so loadTokenFromPreferences afterwards finds no access
     * token and returns null. The edit extension applies asynchronously by default.
     */
    fun clearTokens() =
            sharedPreferencesProvider.preferences.edit {
                remove(SHARED_PREFERENCES_KEY_ACCESS_TOKEN)
                remove(SHARED_PREFERENCES_KEY_REFRESH_TOKEN)
                remove(SHARED_PREFERENCES_KEY_SCOPE)
                remove(SHARED_PREFERENCES_KEY_TYPE)
                remove(SHARED_PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI)
            }

    /**
     * Only the presence of the access token key decides whether a token exists. Each other string
     * is force-unwrapped, so a missing refresh token, scope or type throws NullPointerException. A
     * missing expiry reads as 0, the epoch start.
     */
    fun loadTokenFromPreferences(): OpenIdConnectAccessToken? =
        with(sharedPreferencesProvider.preferences) {
            if (contains(SHARED_PREFERENCES_KEY_ACCESS_TOKEN)) {
                OpenIdConnectAccessToken(getString(SHARED_PREFERENCES_KEY_ACCESS_TOKEN, null)!!,
                        Instant.ofEpochMilli(getLong(SHARED_PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI, 0)),
                        getString(SHARED_PREFERENCES_KEY_REFRESH_TOKEN, null)!!,
                        getString(SHARED_PREFERENCES_KEY_SCOPE, null)!!,
                        getString(SHARED_PREFERENCES_KEY_TYPE, null)!!)
            } else {
                null
            }
        }

    /**
     * A successful preferences read is cached, so later reads skip storage. A null result or a
     * thrown error leaves the cache empty, so the next read tries preferences again.
     */
    override val token: OpenIdConnectAccessToken? get() {
        if (cachedToken != null) {
            Log.d("OIDCTokenStorageImpl", "loadToken from memory")
            return cachedToken
        } else {
            Log.d("OIDCTokenStorageImpl", "loadToken from shared preferences")
            return try {
                loadTokenFromPreferences().also { cachedToken = it }
            } catch (t: Throwable) {
                Log.e("OIDCTokenStorageImpl", "Error loading token: ${t.message}", t)
                null
            }
        }
    }

    override fun clearToken(shouldNotify: Boolean) {
        try {
            // Drops both the stored and the cached token. Listeners are told it stopped only
            // when shouldNotify is true.
            clearTokens()
        } catch (t: Throwable) {
            Log.e("OIDCTokenStorageImpl", "Error removing stored token from storage: ${t.message}", t)
        }

        // Runs even if removing from storage failed, so memory never keeps a token that was meant
        // to be cleared.
        cachedToken = null

        if (shouldNotify) {
            notifyStopped()
        }
    }

    fun saveTokenWithExpiry(
            token: OpenIdConnectAccessToken,
            expiresAt: Instant,
    ) {
        Log.d("OIDCTokenStorageImpl", "saveAuthInfo expiresAt=${token.expiresAt.toEpochMilli()}")

        // The token is cached before persisting, so it stays readable from memory even when
        // writing it fails; in that case notifyTokenChanged is skipped.
        cachedToken = token

        try {
            persistToPreferences(token)
            notifyTokenChanged(token)
        } catch (t: Throwable) {
            Log.e("OIDCTokenStorageImpl", "Error saving auth info: ${t.message}", t)
        }
    }

    fun persistToPreferences(token: OpenIdConnectAccessToken) {
            sharedPreferencesProvider.preferences.edit {
                putString(SHARED_PREFERENCES_KEY_ACCESS_TOKEN, (token).accessToken)
                putString(SHARED_PREFERENCES_KEY_REFRESH_TOKEN, (token).refreshToken)
                putString(SHARED_PREFERENCES_KEY_SCOPE, (token).scope)
                putString(SHARED_PREFERENCES_KEY_TYPE, (token).type)
                putLong(SHARED_PREFERENCES_KEY_EXPIRES_AT_EPOCH_MILLI, (token).expiresAt.toEpochMilli())
            }
            Log.d("OIDCTokenStorageImpl", "token persisted to shared preferences")
    }
}
