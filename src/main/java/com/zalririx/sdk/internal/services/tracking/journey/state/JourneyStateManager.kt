/*
 * Drives the journey state machine. Each request method checks the current state's integer value
 * against the values it may leave from. It then either logs an invalid transition or builds the
 * next state through the strategy factory and hands it to applyState. Under stateLock, applyState
 * records the state and its tracker snapshot, schedules onJourneyUpdate on the main dispatcher,
 * notifies StateListener instances and finally calls onEnter. Transitions that start or end a
 * tracker also inform the flushing scheduler, and listeners may request further transitions from
 * inside their callback.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import android.util.Log
import arrow.core.NonEmptyList
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.ClosingSource
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.CheckingOutState
import com.zalririx.sdk.internal.DispatcherProvider
import com.zalririx.sdk.internal.JourneyContext
import com.zalririx.sdk.internal.JourneyState
import com.zalririx.sdk.internal.NotReadyState
import com.zalririx.sdk.internal.TrackerIdListener
import com.zalririx.sdk.internal.TrackingIdleState
import com.zalririx.sdk.internal.TrackingStrategyFactory
import com.zalririx.sdk.internal.ansiRed
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import java.util.EnumSet
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JourneyStateManager(
    private val journeyContext: JourneyContext,
    private val journeyStateFactory: TrackingStrategyFactory,
    private val flushingScheduler: TrackerIdListener,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
) {
    companion object {
        private const val TAG = "JourneyStateManager"
    }

    /**
     * Read only by logStateTransition; while false, the per-transition detail log is skipped.
     */
    private var isLoggingEnabled = false
    /**
     * A set, so adding the same listener twice registers it once; guarded by its own monitor
     * rather than stateLock so it can be changed without waiting for a transition.
     */
    private val listeners = mutableSetOf<StateListener>()
    /**
     * Every assignment of currentState and stateWithTracker happens while this lock is held.
     */
    private val stateLock = Any()

    // State values are plain ints, e.g. 2 = NOT_READY, 11 = TRACKING_IDLE, 13 = CHECKING_OUT
    var currentState: JourneyState = journeyStateFactory.createDefaultStrategy()
        /**
         * Only applyState assigns it, so every change passes through logging, listener
         * notification and onEnter.
         */
        private set

    /**
     * Rebuilt by applyState from the applied state and journeyContext.tracker as they are at that
     * moment; it stays Sync until the first applyState.
     */
    var stateWithTracker: JourneyStateWithTracker = JourneyStateWithTracker.Sync
        private set

    /**
     * Read inside the coroutine, currentState is the state current when the main dispatcher runs
     * the block, not when this method was called.
     */
    fun dispatchCurrentState() {
        sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            currentState.onJourneyUpdate(journeyContext)
        }
    }

    /**
     * Values other than 7 and 13, including the default state itself, get a fresh default strategy
     * applied, so calling this twice enters the default state twice.
     */
    fun requestIdleState() {
        when (currentState.value) {
            7, 13 -> {
                // ignore. We are in a valid state and will stay there.
            }
            else ->
                applyState(journeyStateFactory.createDefaultStrategy())
        }
    }

    /**
     * From 1, 7, 11 or 13, the flushing scheduler is told the tracker stopped before the closing
     * state is applied; with no trackerId neither happens and the state is unchanged.
     */
    fun requestClosingState() {
        when (currentState.value) {
            1, 7, 11, 13,
            -> {
                val trackerId = journeyContext.tracker.trackerId
                if (trackerId != null) {
                    flushingScheduler.onTrackerStopped(trackerId)
                    applyState(journeyStateFactory.createClosingStateStrategy())
                } else {
                    Log.e(TAG, "requestClosingState() trackerId was null")
                }
            }
            else ->
                Log.e(
                    TAG,
                    "#setStateToClosing() Invalid transition from: ${currentState.name} to: CLOSING"
                )
        }
    }

    /**
     * Only from 3 and only while no stations cache exists; via requestNotReadyState, value 3 goes
     * straight to a NOT_READY state with LOADING_STATIONS.
     */
    fun requestStationsLoadingState() {
        if (currentState.value == 3 && journeyContext.getStationsCache() == null) {
            requestNotReadyForReason(NotReadyReason.LOADING_STATIONS)
        }
    }

    /**
     * All four checks run and their reasons accumulate. For example, coarse permission without
     * fine permission adds LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION, and any non-empty
     * set yields NOT_READY instead of the stations strategy.
     */
    fun requestReadyState() {
        Log.d(TAG, "requestReadyState() current: ${currentState.name}")
        val currentStateValue = currentState.value
        when (currentStateValue) {
            1, 2, 3, 5, 19,
            -> {
                val reasons = EnumSet.noneOf(NotReadyReason::class.java)

                if (!locationPermissionChecker.hasAllLocationPermissions() || !locationPermissionChecker.isLocationManagerEnabled()) {
                    reasons += NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE
                }
                if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                    reasons += NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION
                }
                if (!journeyContext.positionMonitor.isActive()) {
                    reasons += NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY
                }
                if (!journeyContext.positionMonitor.isLocationAvailable()) {
                    reasons += NotReadyReason.STATION_LOOKUP_DISABLED
                }

                // Stations are consulted only once no reason was found; otherwise
                // requestNotReadyState may keep an existing NOT_READY with identical reasons
                // untouched.
                if (reasons.isNotEmpty()) {
                    requestNotReadyState(reasons)
                } else {
                    val stationsCache = journeyContext.getStationsCache()
                    when {
                        stationsCache == null -> {
                            requestNotReadyForReason(NotReadyReason.LOADING_STATIONS)
                        }
                        stationsCache.hasNoStations() -> {
                            Log.i(
                                TAG,
                                "requestReadyState() not possible without stations. Will request NOT_READY state."
                            )
                            requestNotReadyForReason(NotReadyReason.NO_NEARBY_STATION)
                        }
                        else -> {
                            applyState(
                                journeyStateFactory.createStationsStrategy(
                                    NonEmptyList.fromListUnsafe(stationsCache.stations())
                                )
                            )
                        }
                    }
                }
            }
            else ->
                Log.e(
                    TAG,
                    "requestReadyState() Invalid transition from: ${currentState.name} to:READY"
                )
        }
    }

    /**
     * Must run before currentState is reassigned, because prevStateName is read from currentState.
     * The casts rely on values 2, 11 and 13 always belonging to those state classes; a mismatch
     * would throw ClassCastException.
     */
    private fun logStateTransition(
        newState: JourneyState,
    ) {
        if (isLoggingEnabled) {
            val prevStateName = currentState.name
            val newStateName = newState.name
            val items = when (newState.value) {
                2 -> {
                    (newState as NotReadyState).capabilities.joinToString(
                        prefix = "[",
                        postfix = "]"
                    )
                }
                11 -> {
                    (newState as TrackingIdleState).provideEnumSet().joinToString(
                        prefix = "[",
                        postfix = "]"
                    )
                }
                13 -> {
                    (newState as CheckingOutState).elements.joinToString(prefix = "[", postfix = "]")
                }
                else -> ""
            }

            Log.d(
                "$TAG.applyStateAndNotify() ",
                "From: $prevStateName To: $newStateName $items".ansiRed()
            )
        }
    }

    /**
     * Listeners added while a transition is notifying are not called for that transition, because
     * applyState notifies from a copy.
     */
    fun addStateListener(listener: StateListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * A tracker whose closing has been applied (CLOSED, 19, or moved on from there to NOT_READY, 2,
     * or READY, 3) is no longer current, though the tracker may hold its data until it is reset.
     */
    fun isCurrentTracker(trackerId: TrackerId) =
        trackerId == journeyContext.tracker.trackerId && currentState.value !in setOf(2, 3, 19)

    /**
     * Called only while a transition is allowed; it does not check the previous state itself.
     */
    private fun applyState(state: JourneyState) {
        synchronized(stateLock) {
            Log.d(TAG, "Apply new SDK state: ${state::class.simpleName}")
            logStateTransition(state)
            currentState = state
            // Built before any listener runs, so every listener receives the same snapshot even if
            // the tracker changes during notification.
            val appliedStateWithTracker = JourneyStateWithTracker.from(state, journeyContext.tracker)
            stateWithTracker = appliedStateWithTracker

            // Scheduled, not run: onJourneyUpdate executes later on the main dispatcher, possibly
            // after onEnter or after a newer state was applied, and it always uses this state
            // rather than currentState.
            sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                state.onJourneyUpdate(journeyContext)
            }

            // Copy listeners to avoid concurrent modification exception
            val listeners = synchronized(listeners) {
                listeners.toList()
            }
            // Listeners run while stateLock is held. A listener may request another state (the
            // lock is reentrant); that newer state is then notified and entered in full, so this
            // one is neither passed on nor entered any more.
            listeners.forEach { listener -> if (currentState === state) listener.onStateChanged(appliedStateWithTracker) }
            // onEnter comes last, after all listeners, and is skipped if a listener already moved
            // to another state.
            if (currentState === state) state.onEnter(journeyContext)
        }
    }

    /**
     * EnumSet.of with the first reason guarantees at least one reason; duplicates in rest collapse
     * into the set.
     */
    fun requestTrackingIdleWithReasons(
        first: TrackingIdleReason,
        vararg rest: TrackingIdleReason,
    ) = requestTrackingIdleState(EnumSet.of(first, *rest))

    /**
     * From 11 a new idle state is applied even when the reasons are unchanged, unlike the equality
     * check done for NOT_READY.
     */
    fun requestTrackingIdleState(reasons: EnumSet<TrackingIdleReason>) {
        when (currentState.value) {
            7, 11 -> {
                applyState(journeyStateFactory.createExcludedByReasons(reasons))
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToTrackingIdle() Invalid transition from: ${currentState.name} to: TRACKING_IDLE"
                )
            }
        }
    }

    /**
     * Wraps one reason in a single-element EnumSet.
     */
    fun requestNotReadyForReason(first: NotReadyReason) =
        requestNotReadyState(EnumSet.of(first))

    fun requestNotReadyState(reasons: EnumSet<NotReadyReason>) {
        Log.d(TAG, "requestNotReadyState() current: ${currentState.name}")
        when (currentState.value) {
            1 -> {
                applyState(journeyStateFactory.createFilteredByReasons(reasons))
            }
            2 -> {
                val currentCapabilities = (currentState as NotReadyState).capabilities
                // containsAll plus equal size amounts to set equality: current {LOADING_STATIONS}
                // with requested {LOADING_STATIONS} returns, while requested {LOADING_STATIONS,
                // NO_NEARBY_STATION} passes containsAll, differs in size and is applied.
                if (reasons.containsAll(currentCapabilities) && currentCapabilities.size == reasons.size) {
                    // same reasons as the current state, nothing to change.
                    return
                }
                applyState(journeyStateFactory.createFilteredByReasons(reasons))
            }
            3, 5, 19 -> {
                applyState(journeyStateFactory.createFilteredByReasons(reasons))
            }
            else -> {
                Log.e(
                    TAG,
                    "#requestNotReadyState() Invalid transition from: ${currentState.name} to: NOT_READY"
                )
            }
        }
    }

    /**
     * Moves from `Ready` state to a checking-in state. Otherwise the check-in continuation is
     * resumed with [CheckInError.InvalidState].
     */
    fun requestCheckingInState(checkInParamsWithPositions: CheckInParamsWithPositions) {
        // The continuation is resumed here only on an invalid transition; on the valid path
        // nothing in this method resumes it.
        when (currentState.value) {
            3 -> {
                // The check-in is handed to the tracker before the new state is applied; its
                // answer arrives later, through the tracker listener.
                journeyContext.tracker.checkIn(checkInParamsWithPositions)
                applyState(journeyStateFactory.createCheckInStrategy(checkInParamsWithPositions))
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToCheckingIn() Invalid transition from: ${currentState.name} to: CHECKING_IN"
                )
                checkInParamsWithPositions.continuation.resume(CheckInError.InvalidState)
            }
        }
    }

    /**
     * Moves to the tracking state. From the tracking idle state this only happens while power
     * saving is not active.
     */
    fun requestTrackingState(tracker: Tracker) {
        // Values 1 and 5 start flushing for the given tracker; the !! makes a tracker without an
        // id throw NullPointerException before any state change.
        when (currentState.value) {
            1, 5 -> {
                // Start flushing for this tracker.
                flushingScheduler.onTrackerStarted(tracker.trackerId!!)
                applyState(journeyStateFactory.createTrackingStrategy())
            }
            11 -> {
                // Stay idle while power saving is still active
                val saveModeListener = journeyContext.stateOperationsManager
                // A missing stateOperationsManager or power event gives null, which is treated
                // like savingMode false, so the state moves on to tracking.
                val isSavingMode = saveModeListener?.lastPowerEvent?.savingMode

                if (isSavingMode == true) {
                    Log.i(
                        TAG,
                        "Do not set state back to tracking because power saving is still active"
                    )
                } else {
                    // Leaving 11 does not call onTrackerStarted; flushing is started only on the 1
                    // and 5 path.
                    applyState(journeyStateFactory.createTrackingStrategy())
                }
            }
            else -> {
                Log.e(
                    TAG,
                    "#setStateToTracking() Invalid transition from: ${currentState.name} to: TRACKING"
                )
            }
        }
    }

    /**
     * The reasons are passed through unchanged to createSetStrategy.
     */
    fun requestCheckingOutState(reasons: Set<CheckingOutReason>) {
        // From 13 a new strategy with the new reasons replaces the current one.
        when (currentState.value) {
            1, 7, 13,
            ->
                applyState(journeyStateFactory.createSetStrategy(reasons))
            else ->
                Log.e(
                    TAG,
                    "#setStateToCheckingOut() Invalid transition from: ${currentState.name} to: CHECKING_OUT"
                )
        }
    }

    /**
     * Moves to the closed state.
     */
    fun requestClosedState(trackerId: TrackerId, closingSource: ClosingSource) {
        // The scheduler is updated with the trackerId passed in, not the one held by
        // journeyContext.tracker, and before the closing strategy is applied.
        when (currentState.value) {
            7, 11, 13, 17,
            -> {
                flushingScheduler.onTrackerUpdated(trackerId)
                applyState(journeyStateFactory.createClosingStrategy(trackerId, closingSource))
            }
            else ->
                Log.e(
                    TAG,
                    "#setStateToClosed() Invalid transition from: ${currentState.name} to: CLOSED"
                )
        }
    }

    /**
     * Called synchronously on the thread that applied the state, while stateLock is held.
     */
    interface StateListener {
        fun onStateChanged(state: JourneyStateWithTracker)
    }

    /**
     * Exhaustive over the enum, so adding a status breaks compilation until it is handled.
     * hasReasons overrides the status: ENABLED with hasReasons true returns true, and FAILED with
     * hasReasons false returns false.
     */
    fun needsUserAction(status: PositionProviderStatus, hasReasons: Boolean): Boolean {
        return when (status) {
            PositionProviderStatus.ENABLED -> false
            PositionProviderStatus.DISABLED -> false
            PositionProviderStatus.RESOLUTION_REQUIRED -> true
            PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE -> true
            PositionProviderStatus.NO_PERMISSION -> true
            PositionProviderStatus.FAILED -> false
        } || hasReasons
    }
}
