/*
 * Reacts to position provider status changes and resolvable settings errors by working out which
 * not-ready or tracking-idle reasons apply, then requesting the matching state from the journey
 * state manager. onStatusChanged is the entry point: it records the status on the shared journey
 * context, then sends ENABLED to handleReceivingPosition and the error statuses to
 * handleLocationError. Both handlers branch on the numeric value of the current state, read fresh
 * on each call. They combine permission checks, the position provider's isActive flag and
 * connectivity into reason sets. A delayed job held in idleJob asks for tracking again two seconds
 * after a DISABLED status in state 7, and an ENABLED status cancels it.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.EnumSet
import java.util.concurrent.TimeUnit

/**
 * Updates the journey state according to changes of the position provider status.
 */
internal class JourneyPositionMonitor(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val trackersManager: TrackerController2,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : PositionProviderStatusListener, PositionResolvableExceptionListener {

    /**
     * These collaborators are read once from the journey context at construction, so the fields
     * keep the references taken then, whatever the context properties hold later.
     */
    private val connectivityMonitor: ConnectivityListener = journeyContext.connectivityMonitor
    private val locationSettings: PositionProvider = journeyContext.positionMonitor
    private val trackingErrors: CompatibilityChecker = journeyContext.compatibilityChecker
    /**
     * Holds the pending delayed tracking request; only one is kept, because each new launch
     * cancels the previous job first.
     */
    private var idleJob: Job? = null
    private val tracker: Tracker = journeyContext.tracker

    /**
     * Run by idleJob after its delay; it requests the tracking state with the context's tracker,
     * whatever idle reasons were requested just before.
     */
    private val idleRunnable: (() -> Unit) = {
        Log.d(
            "$TAG#trackingIdleDelayedRunnable",
            "TrackerState: ${tracker.trackerState.name}"
        )
        journeyStateManager.requestTrackingState(journeyContext.tracker)
    }

    /**
     * Every resolvable API exception is handled as SETTINGS_CHANGE_UNAVAILABLE; the exception
     * itself is not inspected.
     */
    override fun onResolvableApiException(resolvable: ResolvableApiException) {
        handleLocationError(PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE)
    }

    private fun handleLocationError(status: PositionProviderStatus) {
        val state = journeyStateManager.currentState
        Log.d(TAG, "handleLocationError() state=${state.name}" + " and status=$status")

        // Permission-based reasons are collected only for statuses other than DISABLED, and
        // STATION_LOOKUP_DISABLED only for DISABLED, so the two groups never mix in one call.
        var locationErrorReason = EnumSet.noneOf(NotReadyReason::class.java)
        if (status != PositionProviderStatus.DISABLED) {
            if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled()) {
                locationErrorReason.add(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            }
            // Example: with coarse permission granted and fine denied,
            // LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION is added; if the location manager
            // is also off, LOCATION_SERVICE_NOT_AVAILABLE joins it.
            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                locationErrorReason.add(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            }
        }
        if (status == PositionProviderStatus.DISABLED) {
            if (!locationSettings.isLocationAvailable) {
                locationErrorReason.add(NotReadyReason.STATION_LOOKUP_DISABLED)
            }
        }

        // The provider's isActive flag serves as the accuracy check; when it is false, states 2
        // and 3 always gain LOCATION_SERVICES_WRONG_ACCURACY.
        val isAccuracyAppropriate: Boolean = locationSettings.isActive

        when (state.value) {
            // not ready state
            2 -> {
                // The existing reasons of the not ready state are kept and the new ones are merged
                // in, so a location error never clears an earlier reason.
                val notReadyReasons = notReadyReasonsOf(state)
                notReadyReasons.addAll(locationErrorReason)
                if (!isAccuracyAppropriate) {
                    notReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                if (notReadyReasons.isNotEmpty()) {
                    journeyStateManager.requestNotReadyState(notReadyReasons)
                }
            }
            // State value 3 starts from the location reasons alone, without earlier ones; if none
            // apply, no state change is requested.
            3 -> {
                if (!isAccuracyAppropriate) {
                    locationErrorReason.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
                }
                if (locationErrorReason.isNotEmpty()) {
                    journeyStateManager.requestNotReadyState(locationErrorReason)
                }
            }
            // tracking
            7 -> {
                val airplaneModeOn = connectivityMonitor.isAirplaneModeOn()
                // needsUserAction decides from the status and airplane mode whether the idle
                // branch runs; otherwise only wrong accuracy moves the state to tracking idle.
                val preconditionsNotMet = journeyStateManager.needsUserAction(status, airplaneModeOn)
                val lastPowerEvent = journeyContext.stateOperationsManager?.lastPowerEvent
                if (preconditionsNotMet) {
                    // With power saving on, an idle event carrying two fixed event names goes to
                    // the trackers manager, and no idle state is requested here.
                    if (lastPowerEvent != null && lastPowerEvent.savingMode) {
                        val events: List<String> = listOf(
                            "POWER_SAVING_MODE_ENABLED",
                            "LOCATION_SERVICE_NOT_AVAILABLE",
                        )
                        trackersManager.handleTrackingEvent(
                            TrackingIdleReporter.createIdleEvent(
                                journeyContext.serverClock,
                                events,
                            )
                        )
                    } else if (!isAccuracyAppropriate) {
                        val idleReason = EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                        journeyStateManager.requestTrackingIdleState(idleReason)
                    } else {
                        // Example: coarse permission only with accuracy fine gives
                        // {LOCATION_SERVICE_NOT_AVAILABLE,
                        // LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION}.
                        val idleReason = EnumSet.of(TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
                        if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                            idleReason.add(TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
                        }
                        journeyStateManager.requestTrackingIdleState(idleReason)
                    }

                    // Only DISABLED schedules the delayed request; any earlier pending job is
                    // cancelled first, so two requests never stack.
                    if (status == PositionProviderStatus.DISABLED) {
                        idleJob?.cancel()
                        // The job runs on the main dispatcher inside the SDK scope; an ENABLED
                        // status within the two seconds cancels it before idleRunnable runs.
                        idleJob = sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                            delay(TimeUnit.SECONDS.toMillis(2))
                            idleRunnable.invoke()
                        }
                    }
                } else if (!isAccuracyAppropriate) {
                    val idleReason = EnumSet.of(TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY)
                    journeyStateManager.requestTrackingIdleState(idleReason)
                }
                Log.d(
                    TAG,
                    "TRACKING -> isAccuracyAppropriate=$isAccuracyAppropriate preconditionsMet=$preconditionsNotMet"
                )
            }
            else -> {
                Log.w(TAG, "handleLocationError() do nothing! state=${state.name}")
            }
        }
    }

    override fun onStatusChanged(status: PositionProviderStatus) {
        val state = journeyStateManager.currentState
        Log.d(
            "$TAG#onPositionStatusChanged",
            "PositionProviderStatus: " + status.name + " JourneyState: " + state.name
        )

        // The status is stored before either handler runs, so the context holds it even for
        // statuses that the when ignores.
        journeyContext.positionProviderStatus = status

        when (status) {
            PositionProviderStatus.ENABLED -> {
                handleReceivingPosition()
                // The pending delayed request is cancelled after the state update, so the ENABLED
                // handling is not overridden two seconds later.
                idleJob?.cancel()
            }
            PositionProviderStatus.DISABLED,
            PositionProviderStatus.FAILED,
            PositionProviderStatus.NO_PERMISSION,
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE,
            PositionProviderStatus.RESOLUTION_REQUIRED -> handleLocationError(status)
            else -> {
            }
        }
    }

    private fun handleReceivingPosition() {
        val state = journeyStateManager.currentState
        Log.d(TAG, "handleReceivingPosition() -> state=${state.name}")
        val isAccuracyAppropriate: Boolean = locationSettings.isActive

        // Value 2 recomputes the not ready reasons. Value 11 requests tracking, or tracking idle
        // with wrong accuracy, and does nothing while airplane mode is on. Every other state is
        // left unchanged.
        if (2 == state.value) {
            updateNotReadyReasons(state)
        } else if (11 == state.value) {
            if(!connectivityMonitor.isAirplaneModeOn()) {
                if (!isAccuracyAppropriate) {
                    journeyStateManager.requestTrackingIdleState(
                        EnumSet.of(
                            TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY
                        )
                    )
                } else {
                    journeyStateManager.requestTrackingState(tracker)
                }
            }
        }
    }

    /**
     * Copies the capabilities into a fresh set, so callers can change it without touching the
     * state; the cast throws ClassCastException if the state is not a NotReadyState.
     */
    private fun notReadyReasonsOf(state: JourneyTracking.State): EnumSet<NotReadyReason> {
        val reasons = EnumSet.noneOf(NotReadyReason::class.java)

        reasons.addAll((state as NotReadyState).capabilities)
        return reasons
    }

    /**
     * Recomputes the reasons of the current not ready state.
     */
    private fun updateNotReadyReasons(state: JourneyState) {
        // previous reasons without the transient ones
        val previousReasons = notReadyReasonsOf(state)
        val transientNotReadyReasons = NotReadyReason.transientNotReadyReasons
        val filteredNotReadyReasons: EnumSet<NotReadyReason>
        // The clone leaves previousReasons intact, which the transient incompatibility check below
        // depends on.
        filteredNotReadyReasons = previousReasons.clone()
        filteredNotReadyReasons.removeAll(transientNotReadyReasons)
        val notReadyReasons = filteredNotReadyReasons

        val cache = journeyContext.getStationsCache()
        // A null cache counts as still loading and an empty one as no nearby station, so at most
        // one of the two flags is set.
        val isLoadingStations = cache == null
        val isNoStations = !isLoadingStations && cache!!.isEmpty()
        val isAccuracyAppropriate = locationSettings.isActive
        val incompatibility = trackingErrors.currentCompatibility().toNotReadyReason()

        val connectivity = connectivityMonitor.connection
        val airplaneModeOn = connectivityMonitor.isAirplaneModeOn()
        // Each setReasonFlag call both adds and removes its reason, so these four reasons reflect
        // the current checks, not the previous state.
        setReasonFlag(
            notReadyReasons,
            !isAccuracyAppropriate,
            NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
        )
        setReasonFlag(
            notReadyReasons,
            airplaneModeOn,
            NotReadyReason.AIRPLANE_MODE_ENABLED
        )
        setReasonFlag(notReadyReasons, isLoadingStations, NotReadyReason.LOADING_STATIONS)
        setReasonFlag(notReadyReasons, isNoStations, NotReadyReason.NO_NEARBY_STATION)
        if (incompatibility != null) {
            // Example: a transient incompatibility already in previousReasons was stripped above
            // and is not added back, so it appears in one recompute and is cleared in the next.
            val transientIncompatibility = incompatibility.isTransient
            if (transientIncompatibility) {
                // a transient reason is only added if it was not reported before
                if (!previousReasons.contains(incompatibility)) {
                    notReadyReasons.add(incompatibility)
                }
            } else {
                notReadyReasons.add(incompatibility)
            }
        }

        // The location error reasons that handleLocationError sets are always cleared here, since
        // this path runs only for an ENABLED status.
        notReadyReasons.remove(NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
        notReadyReasons.remove(NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
        notReadyReasons.remove(NotReadyReason.STATION_LOOKUP_DISABLED)

        // A null connection does not count as lost; CONNECTIVITY is only ever added here and never
        // removed explicitly.
        val connectionLost = connectivity != null && !connectivity.hasConnection()
        if (connectionLost) {
            notReadyReasons.add(NotReadyReason.CONNECTIVITY)
        }

        // If no reason is left after all the checks, the journey is moved to ready.
        if (notReadyReasons.isEmpty()) {
            journeyStateManager.requestReadyState()
        } else {
            journeyStateManager.requestNotReadyState(notReadyReasons)
        }
    }

    private fun setReasonFlag(
        reasons: EnumSet<NotReadyReason>,
        flag: Boolean,
        reason: NotReadyReason
    ) {
        if (flag) {
            reasons.add(reason)
        } else {
            reasons.remove(reason)
        }
    }

    private companion object {
        private const val TAG = "JourneyTracking#PositionMonitorStatusListener"
    }
}
