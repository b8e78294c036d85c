/*
 * Decides the journey state from the auth state and the results of the station lookup. A station
 * update is cached and then re-evaluated against the current auth state. A lookup failure clears
 * the cache and records a server failure. When authorized, a not-ready state keeps only reasons
 * unrelated to stations, the server or connectivity, and moves to ready when none remain. When not
 * authorized, a failure moves the journey to idle.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import java.util.EnumSet

internal class JourneyAuthStateHandler(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager
) : EventSink {

    override fun accept(item: ConnectivityMonitorState) {
        journeyContext.setStationsCache(item)
        onAuthStateChanged(journeyContext.authState)
    }

    override fun accept(throwable: SdkException) {
        journeyContext.clearStationsCache()
        handleServerFailure()
    }

    fun onAuthStateChanged(authState: AuthState) {
        if (authState !is AuthState.Authorized) return
        val currentState = journeyStateManager.currentState
        val ignoredReasons = EnumSet.noneOf(NotReadyReason::class.java)
        // 2 is the value of the not-ready state
        if (currentState.value == 2) {
            // Copies the current reasons before removing the five station, server and connectivity
            // ones. For example, {LOADING_STATIONS, CONNECTIVITY} leaves nothing, so ready is
            // requested. Any other reason stays, and not-ready is requested with only that reason.
            ignoredReasons += (currentState as CapabilityProvider).capabilities
            val crisReasons = EnumSet.of(
                NotReadyReason.NO_NEARBY_STATION,
                NotReadyReason.LOADING_STATIONS,
                NotReadyReason.SERVER_FAILURE,
                NotReadyReason.CONNECTIVITY,
                NotReadyReason.STATION_LOOKUP_DISABLED
            )
            ignoredReasons.removeAll(crisReasons)
        }
        // Any state value other than 2 leaves the set empty, so an authorized user always gets a
        // ready request.
        if (ignoredReasons.isEmpty()) {
            journeyStateManager.requestReadyState()
        } else {
            journeyStateManager.requestNotReadyState(ignoredReasons)
        }
    }

    private fun handleServerFailure() {
        val authState = journeyContext.authState
        val currentState = journeyStateManager.currentState
        if (authState is AuthState.Authorized) {
            // State values other than 2 and 3 request no change.
            when (currentState.value) {
                2 -> {
                    val capabilities = (currentState as CapabilityProvider).capabilities
                    if (NotReadyReason.SERVER_FAILURE !in capabilities) {
                        // Adds to the current state's own capabilities set, which is then passed
                        // back in the not-ready request.
                        capabilities += NotReadyReason.SERVER_FAILURE
                    }
                    journeyStateManager.requestNotReadyState(capabilities)
                }
                3 -> {
                    journeyStateManager.requestNotReadyForReason(NotReadyReason.SERVER_FAILURE)
                }
            }
        } else {
            journeyStateManager.requestIdleState()
        }
    }
}
