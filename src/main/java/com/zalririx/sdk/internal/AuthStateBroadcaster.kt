/*
 * Keeps two queues of auth-state listeners and delivers the state derived from the subclass's
 * token and session to them on the main dispatcher. Authorization callbacks go through
 * refreshAuthState, which notifies pending listeners first and then registered ones. Both groups
 * share one per-listener record of the last delivered state, guarded by a common lock. A listener
 * is skipped when it last received the same kind of state, unless a forced update is requested.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.ZalririxAuthorizationToken
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Tracks the authorization state of the SDK. A subclass must provide the current [Session] and
 * [ZalririxAuthorizationToken] so the broadcaster can derive the consumer-facing [AuthState] and
 * notify all registered listeners whenever the state transitions.
 */
internal abstract class AuthStateBroadcaster(
    private val unauthorizedContext: UnauthorizedContext,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) : AuthorizationListener {
    /**
     * Read only when authorizationToken is non-null, to build the Authorized state.
     */
    abstract val session: Session

    abstract val authorizationToken: ZalririxAuthorizationToken?

    private val authListeners = ConcurrentLinkedQueue<(AuthState) -> Unit>()
    private val pendingAuthListeners = ConcurrentLinkedQueue<(AuthState) -> Unit>()
    /**
     * Plain HashMap, so it is only read or written while holding lock; entries are keyed by
     * listener equality.
     */
    private val lastStates = HashMap<(AuthState) -> Unit, AuthState?>()
    private val lock = Any()

    /**
     * The listener always gets the current state at once, because its lastStates entry is null and
     * null is neither Authorized nor Unauthorized.
     */
    fun addAuthStateChangeListener(authListener: (AuthState) -> Unit) {
        synchronized(lock) {
            authListeners.add(authListener)
            notifyListener(currentAuthState(), authListener)
        }
    }

    fun addPendingAuthStateChangeListener(authListener: (AuthState) -> Unit) {
        synchronized(lock) {
            pendingAuthListeners.add(authListener)
            notifyListener(currentAuthState(), authListener)
        }
    }

    fun removeAuthStateChangeListener(authListener: (AuthState) -> Unit) {
        synchronized(lock) {
            authListeners.remove(authListener)
            // Dropping the record means re-adding the same listener delivers the current state
            // again.
            lastStates.remove(authListener)
        }
    }

    /**
     * Notifies all listeners with the current auth state. With [forceUpdate], listeners are
     * notified even if the last state they received is of the same kind.
     */
    fun notifyAuthStateExternal(forceUpdate: Boolean = false) {
        synchronized(lock) {
            notifyAllListeners(forceUpdate)
        }
    }

    /**
     * Notifies the pending listeners, then all registered listeners, of the current auth state.
     */
    fun refreshAuthState() {
        // The lock is released between the two passes, so each pass computes the current state
        // separately.
        synchronized(lock) {
            flushPendingListeners()
        }
        notifyAuthStateExternal()
    }

    override fun onAuthorizationCleared() {
        refreshAuthState()
    }

    /**
     * The token argument is not used; the state is re-derived from authorizationToken.
     */
    override fun onAuthorizationGranted(token: ZalririxAuthorizationToken) {
        refreshAuthState()
    }

    fun currentAuthState(): AuthState =
        if (authorizationToken != null) {
            AuthState.Authorized(session)
        } else {
            AuthState.Unauthorized(unauthorizedContext)
        }

    private fun notifyAllListeners(
        forceUpdate: Boolean = false,
    ) {
        val currentAuthState = currentAuthState()
        for (listener in authListeners) {
            notifyListener(currentAuthState, listener, forceUpdate)
        }
    }

    private fun flushPendingListeners() {
        val currentAuthState = currentAuthState()
        for (listener in pendingAuthListeners) {
            notifyListener(currentAuthState, listener)
        }
    }

    private fun notifyListener(
        currentAuthState: AuthState,
        listener: (AuthState) -> Unit,
        forceUpdate: Boolean = false,
    ) {
        when (currentAuthState) {
            is AuthState.Authorized -> {
                // For example, if the last record is Authorized and the state is Authorized again,
                // nothing is sent; if the last record is Unauthorized, it is sent.
                if (forceUpdate || lastStates[listener] !is AuthState.Authorized) {
                    // Delivery is asynchronous, and lastStates is updated before the listener
                    // runs, so deduplication tracks what was scheduled rather than what was
                    // delivered.
                    sdkScope.launch(dispatcherProvider.mainDispatcher) {
                        listener(currentAuthState)
                    }
                    lastStates[listener] = currentAuthState
                }
            }

            else -> {
                if (forceUpdate || lastStates[listener] !is AuthState.Unauthorized) {
                    sdkScope.launch(dispatcherProvider.mainDispatcher) {
                        listener(currentAuthState)
                    }
                    lastStates[listener] = currentAuthState
                }
            }
        }
    }
}
