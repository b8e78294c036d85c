/*
 * Keeps a thread-safe list of authorization listeners and tells them when a token is granted or
 * cleared, while subclasses decide how the token is stored, updated and cleared. Subclasses call
 * notifyTokenChanged or notifyStopped from their own update and clear logic. Each notification
 * runs over a snapshot of the list taken under its lock.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import java.util.ArrayList
import java.util.Collections

internal abstract class AuthorizationTokenNotifier {
    private val tokenListeners: MutableList<AuthorizationListener> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Adding the same listener twice is allowed, and that listener is then notified twice per
     * event.
     */
    fun addListener(tokenListener: AuthorizationListener) {
        synchronized(tokenListeners) {
            tokenListeners.add(tokenListener)
        }
    }

    protected fun notifyStopped() {
        copyListeners().forEach { tokenListener -> tokenListener.onAuthorizationCleared() }
    }

    protected fun notifyTokenChanged(token: ZalririxAuthorizationToken) {
        copyListeners().forEach { tokenListener -> tokenListener.onAuthorizationGranted(token) }
    }

    /**
     * Listeners are called outside the lock, so a callback that adds a listener neither blocks nor
     * changes the list being iterated.
     */
    private fun copyListeners() = synchronized(
        tokenListeners
    ) {
        Collections.synchronizedList(ArrayList(tokenListeners))
    }

    abstract fun onTokenUpdated(
        newToken: ZalririxAuthorizationToken,
        expirationInstant: Instant
    )

    abstract fun clearToken(shouldNotify: Boolean)

    abstract val token: ZalririxAuthorizationToken?

    /** Stores [token] with its expiry, as [onTokenUpdated]. */
    fun save(token: ZalririxAuthorizationToken, expiresAt: Instant) = onTokenUpdated(token, expiresAt)
}
