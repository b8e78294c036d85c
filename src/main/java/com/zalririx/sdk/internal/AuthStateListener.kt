/*
 * Reacts to authentication changes by updating the shared journey context and the tracker. The
 * class is itself a function of AuthState, so it can be passed wherever such a callback is
 * expected, and invoke simply forwards to onAuthStateChanged. On authorization it stores the
 * state, resets the compatibility checker and resumes tracking. On loss of authorization it stores
 * the state, marks tracker data as not loaded and asks the journey state manager for idle.
 */
package com.zalririx.sdk.internal

import android.util.Log

import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataNotLoaded
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager

internal class AuthStateListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityChecker,
) : (AuthState) -> Unit {
    /**
     * Read once at construction, so a tracker set on the context later is not seen here.
     */
    private val journeyTracker: Tracker2 = journeyContext.tracker

    override fun invoke(authState: AuthState) {
        onAuthStateChanged(authState)
    }

    fun onAuthStateChanged(authState: AuthState) {
        when (authState) {
            is AuthState.Authorized -> {
                // Only a hash of the token is logged; a missing token logs 0 through Kotlin's
                // nullable hashCode.
                val hash = authState.session.user.authorizationToken?.value().hashCode()
                Log.d(TAG, "onAuthenticated() with token hash=$hash")

                // The context takes the new auth state before the checker reset and resume run.
                journeyContext.authState = authState
                compatibilityChecker.reset()
                journeyTracker.resume()
            }

            is AuthState.Unauthorized -> {
                Log.d(TAG, "onUnauthenticated()")

                journeyContext.authState = authState
                // Tracker data is cleared before idle is requested.
                journeyTracker.setTrackerData(TrackerDataNotLoaded)
                journeyStateManager.requestIdleState()
            }
        }
    }

    companion object {
        private const val TAG = "AuthListenerImpl"
    }
}
