/*
 * Turns connectivity events into journey-state requests, and the outcome depends on the journey
 * state's numeric value. Lost connectivity adds connectivity or airplane-mode reasons. Restored
 * connectivity removes them from a not-ready state, or returns to tracking. All transitions go
 * through JourneyStateManager, and the next state is read from its currentState.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.ConnectivityEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import java.util.EnumSet

/**
 * This class listens to [ConnectivityEvent] events. The goal is to update the [JourneyTracking] API [JourneyTracking.State]
 * based on connectivity state.
 */
internal class ConnectivityEventListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val compatibilityChecker: CompatibilityChecker
) : TrackingApi {

    fun onEvent(t: ConnectivityEvent) {
        onConnectivityEvent(t)
    }

    override fun onConnectivityEvent(event: ConnectivityEvent) {
        Log.d(
            "JourneyTracking#ConnectivityEventListener#onConnectivityEvent",
            "ConnectivityEvent: connection: ${event.connection} flightMode: ${event.flightMode}"
        )
        // A null connection counts as no connection. Any other enum value changes nothing.
        when (event.connection) {
            ConnectivityEvent.Connection.cellular, ConnectivityEvent.Connection.wifi, ConnectivityEvent.Connection.other -> {
                onConnectivityBack(event.flightMode)
            }
            null, ConnectivityEvent.Connection.none -> {
                onConnectivityGone(event.flightMode)
            }
            else -> {}
        }
    }

    fun onConnectivityBack(flightMode: Boolean) {
        val state = journeyStateManager.currentState
        Log.d("JourneyTracking#ConnectivityEventListener", "connectivityBack() state=${state.name}")
        // Only values 2 and 11 react here. For value 2 the state is cast to NotReadyState, so its
        // reasons must be held there.
        when (state.value) {
            // NotReadyState
            2 -> {

                if (compatibilityChecker.currentCompatibility().toNotReadyReason() != null) {
                    compatibilityChecker.reset()
                }
                // This is a fresh copy, so the removals below leave the current state's set
                // untouched.
                val capabilities = getNotReadyReasons(state)

                capabilities.removeAll(
                    EnumSet.of(
                        JourneyTracking.NotReadyReason.CONNECTIVITY,
                        JourneyTracking.NotReadyReason.SERVER_FAILURE
                    )
                )
                // Example: reasons {CONNECTIVITY, AIRPLANE_MODE_ENABLED} with flightMode false
                // lose both entries. The position monitor restarts, and the empty set requests the
                // ready state.
                if (flightMode) {
                    capabilities.add(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)
                } else {
                    // The position monitor restarts only when airplane mode had actually been
                    // recorded as a reason.
                    if (capabilities.remove(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)) {
                        journeyContext.positionMonitor
                            .startWithHighestAccuracyRequestedByListeners(0)
                    }
                }

                if (capabilities.isEmpty()) {
                    journeyStateManager.requestReadyState()
                } else {
                    journeyStateManager.requestNotReadyState(capabilities)
                }
            }

            11 -> {
                // Tracking resumes only when the manager reports that no user action is needed for
                // this provider status and flight mode.
                if (!journeyStateManager.needsUserAction(journeyContext.positionProviderStatus, flightMode)) {
                    journeyStateManager.requestTrackingState(journeyContext.tracker)
                }
            }
            else -> {}
        }
    }

    fun onConnectivityGone(flightMode: Boolean) {
        val state = journeyStateManager.currentState
        Log.d("JourneyTracking#ConnectivityEventListener", "connectivityGone() state=${state.name} flightMode=$flightMode")
        when (state.value) {
            // NotReadyState
            2 -> {
                // The set is cloned, and add returns false when CONNECTIVITY is already present,
                // so an unchanged set causes no new request.
                val capabilities =
                    (state as NotReadyState).capabilities.clone()
                if (capabilities.add(JourneyTracking.NotReadyReason.CONNECTIVITY)) {
                    journeyStateManager.requestNotReadyState(capabilities)
                }
            }
            3 -> {
                if (flightMode) {
                    journeyStateManager.requestNotReadyForReason(JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED)
                } else {
                    journeyStateManager.requestNotReadyForReason(JourneyTracking.NotReadyReason.CONNECTIVITY)
                }
            }
            // For value 7, lost connectivity acts only in flight mode and is ignored otherwise.
            7 -> {
                if (flightMode) {
                    journeyStateManager.requestTrackingIdleWithReasons(
                        JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE
                    )
                }
            }
            else -> {}
        }
    }

    private fun getNotReadyReasons(state: JourneyTracking.State): EnumSet<JourneyTracking.NotReadyReason> {
        val reasons =
            EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
        reasons.addAll((state as NotReadyState).capabilities)
        return reasons
    }

    companion object
}
