/*
 * Turns tracker lifecycle callbacks, errors and warnings into transition requests on the journey
 * state manager and into StateChangeEvents for the caller. onTrackerUpdated sends each tracker
 * state to a handler. That handler reads the manager's current numeric state value first, so the
 * same update is acted on or ignored depending on where the journey already is. onError goes
 * through handleTrackerException, which first requests a state change for the error type and then
 * emits at most one event. Checkout warnings reach the listener set through
 * setCheckoutWarningListener, launched on the main dispatcher in sdkScope.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.ClosingSource.APP
import com.zalririx.sdk.api.services.tracking.JourneyTracking.ClosingSource.BACKEND
import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.EnumSet

/**
 * stateChangeEventListener is called directly on whatever thread delivers the tracker callback,
 * while the checkout warning listener is posted to the main dispatcher.
 */
internal class JourneyTrackerListener(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (event: StateChangeEvent) -> Unit
) : TrackerListener {
    private val deviceStatus = journeyContext.connectivityMonitor
    /**
     * While this is null, checkout warnings are logged and dropped.
     */
    private var checkoutWarningListener: CheckoutWarningListener? = null

    override fun onTrackerUpdated(tracker: Tracker, trackerData: TrackerDataX, trackerState: TrackerState) {
        Log.d(
            LOG_TAG + "#onTrackerStateChanged",
            "onUpdate() -> trackerState=${trackerState.name}"
        )
        // Only these five tracker states change anything; every other state is logged and ignored.
        when (trackerState) {
            TrackerState.CHECK_IN -> {
                handleCheckIn()
            }
            TrackerState.TRACKING -> {
                handleTracking(tracker)
            }
            TrackerState.CHECKOUT -> {
                // CHECKOUT requires the data to be a TrackerData; any other TrackerDataX type
                // makes this cast throw.
                val data = trackerData as TrackerData
                handleCheckingOut(data.checkingOutReasons)
            }
            TrackerState.CLOSING -> {
                handleTrackerClosing()
            }
            TrackerState.CLOSED -> {
                // The safe cast falls back to APP when the data is not a TrackerData or carries no
                // closing source.
                val closingSource: JourneyTracking.ClosingSource =
                    (trackerData as? TrackerData)?.closingSource ?: APP
                // CLOSED requires a non-null tracker id, or the !! throws before any state is
                // requested.
                closeJourney(tracker.trackerId!!, closingSource)
            }
            else -> {
            }
        }
    }

    override fun onError(tracker: Tracker, e: ApiException) {
        Log.e(LOG_TAG, "onError() -> trackerId=" + tracker.trackerId, )

        // The tracker id may be null here; handleTrackerException then skips the id-dependent
        // TRACKER_NOT_ACTIVE handling.
        handleTrackerException(e, tracker.trackerId)
    }

    override fun onWarning(trackerWarning: TrackerWarning) {
        Log.d(LOG_TAG, "onWarning() ->" + trackerWarning.name)
        when (trackerWarning) {
            TrackerWarning.CHECKOUT_WARNING -> {
                // Reading the field once lets the coroutine use the listener present when the
                // warning arrived, even if it is replaced or cleared before the launch runs.
                val listener = checkoutWarningListener
                if (listener != null) {
                    sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                        listener.onCheckoutWarning()
                    }
                }
            }
            else -> {
            }
        }
    }

    fun handleTrackerException(trackerException: ApiException, id: TrackerId?) {
        // The state is read once so every branch below tests the same snapshot, even if a request
        // made here changes the manager's state.
        val journeyState = journeyStateManager.currentState
        val trackerExceptionsType = trackerException.errorType

        Log.e(LOG_TAG + "#trackerError", "TrackerExceptionType: type=$trackerExceptionsType Message=${trackerException.message}", trackerException)

        // This first pass only requests transitions; the event for the same error type is chosen
        // separately below.
        when (trackerExceptionsType) {
            ApiException.ApiErrorType.NOT_FOUND,
            ApiException.ApiErrorType.ENTITY_NOT_FOUND -> {
                when (journeyState.value) {
                    // This return leaves the whole method, so no ServerFailure event is emitted
                    // either. With NOT_FOUND and state value 2 nothing happens, while with value 5
                    // SERVER_FAILURE is requested and ServerFailure(errorCode) is sent.
                    1, 2, 3 -> return
                    else -> {
                        // Any other states then means internal server error
                        journeyStateManager.requestNotReadyForReason(NotReadyReason.SERVER_FAILURE)
                    }
                }
            }
            // With a null id neither a closed-state request nor a TrackerNotActive event is
            // produced.
            ApiException.ApiErrorType.TRACKER_NOT_ACTIVE -> id?.let { trackerId -> journeyStateManager.requestClosedState(trackerId, BACKEND) }
            ApiException.ApiErrorType.USER_INSOLVENT -> journeyStateManager.requestReadyState()
            ApiException.ApiErrorType.UNABLE_TO_DISPLAY -> journeyStateManager.requestNotReadyForReason(NotReadyReason.UNABLE_TO_DISPLAY_TICKET)
            ApiException.ApiErrorType.USER_INFO_REQUIRED -> journeyStateManager.requestReadyState()
            ApiException.ApiErrorType.ALREADY_EXISTS -> {
            }
            ApiException.ApiErrorType.TRACKING_ELSEWHERE -> journeyStateManager.requestNotReadyForReason(NotReadyReason.TRACKING_ELSEWHERE)
            ApiException.ApiErrorType.NO_CONNECTION,
            ApiException.ApiErrorType.CONNECTION_TIMEOUT -> {
                // Connection errors change state only at value 5, but the ServerFailure event
                // below is sent in every state.
                if (journeyState.value == 5) {
                    journeyStateManager.requestNotReadyForReason(NotReadyReason.CONNECTIVITY)
                }
            }
            ApiException.ApiErrorType.COMMUNITY_MISMATCH -> {
                if (journeyState.value == 5) {
                    Log.d(
                        LOG_TAG + "#trackerError",
                        "From: ${journeyState.javaClass.simpleName} To: TEMPORARY_FAILURE"
                    )
                    journeyStateManager.requestNotReadyForReason(NotReadyReason.SERVER_FAILURE)
                }
            }
            ApiException.ApiErrorType.STATION_NOT_FOUND -> {
                if (journeyState.value == 5) {
                    journeyStateManager.requestNotReadyForReason(NotReadyReason.NO_NEARBY_STATION)
                }
            }
            ApiException.ApiErrorType.UNKNOWN_API_ERROR -> {
                journeyStateManager.requestReadyState()
            }
            ApiException.ApiErrorType.INTERNAL -> {
                journeyStateManager.requestNotReadyForReason(NotReadyReason.SERVER_FAILURE)
            }
            ApiException.ApiErrorType.TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION -> {
                journeyStateManager.requestNotReadyForReason(NotReadyReason.EXPIRED_CLIENT)
            }
        }

        // Used as an expression, this when must cover every error type; null means the listener is
        // not called.
        val stateChangeEvent = when (trackerExceptionsType) {
            ApiException.ApiErrorType.TRACKER_CREATION_NOT_ALLOWED_FOR_APP_VERSION -> StateChangeEvent.UnsupportedClientVersion
            ApiException.ApiErrorType.NOT_FOUND -> StateChangeEvent.ServerFailure(trackerException.errorCode)
            ApiException.ApiErrorType.ENTITY_NOT_FOUND -> StateChangeEvent.ServerFailure(trackerException.errorCode)
            ApiException.ApiErrorType.TRACKING_ELSEWHERE -> StateChangeEvent.TrackingElsewhere
            // Both user errors hand the listener the cached stations as a result.
            ApiException.ApiErrorType.USER_INSOLVENT -> StateChangeEvent.OtherCheckinError(journeyContext.getStationsCache().toResult())
            ApiException.ApiErrorType.USER_INFO_REQUIRED -> StateChangeEvent.OtherCheckinError(journeyContext.getStationsCache().toResult())
            ApiException.ApiErrorType.UNABLE_TO_DISPLAY -> null
            ApiException.ApiErrorType.TRACKER_NOT_ACTIVE -> {
                if (id != null) {
                    StateChangeEvent.TrackerNotActive(id)
                } else {
                    null
                }
            }
            ApiException.ApiErrorType.ALREADY_EXISTS -> null
            ApiException.ApiErrorType.NO_CONNECTION,
            ApiException.ApiErrorType.CONNECTION_TIMEOUT,
            ApiException.ApiErrorType.COMMUNITY_MISMATCH,
            ApiException.ApiErrorType.STATION_NOT_FOUND,
            ApiException.ApiErrorType.UNKNOWN_API_ERROR,
            ApiException.ApiErrorType.INTERNAL,
            -> StateChangeEvent.ServerFailure(trackerException.errorCode)
        }

        if (stateChangeEvent != null) {
            stateChangeEventListener(stateChangeEvent)
        }
    }

    /**
     * Acts only when the state value is 1. It collects every not-ready reason and moves to ready
     * only if none apply.
     */
    private fun handleCheckIn() {
        if (journeyStateManager.currentState.value == 1) {
            // The set starts empty, so the reasons only ever come from the three checks below.
            val notReadyReasons: EnumSet<NotReadyReason> = EnumSet.noneOf(NotReadyReason::class.java)

            // Example: monitor inactive, connection present and airplane mode off gives
            // {LOCATION_SERVICES_WRONG_ACCURACY}, so not-ready is requested.
            if (!journeyContext.positionMonitor.isActive()) {
                notReadyReasons.add(NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY)
            }
            // A null connection counts as no connection, because only an explicit true passes.
            if (deviceStatus.getConnection()?.hasConnection() == true) {
                notReadyReasons.remove(NotReadyReason.CONNECTIVITY)
            } else {
                notReadyReasons.add(NotReadyReason.CONNECTIVITY)
            }
            if (deviceStatus.isAirplaneModeOn()) {
                notReadyReasons.add(AIRPLANE_MODE_ENABLED)
            }

            if (notReadyReasons.isEmpty()) {
                journeyStateManager.requestReadyState()
            } else {
                journeyStateManager.requestNotReadyState(notReadyReasons)
            }
        }
    }

    private fun handleTracking(tracker: Tracker) {
        val positionProviderStatus = journeyContext.positionProviderStatus
        val currentState = journeyStateManager.currentState.value
        // At value 1 tracking is requested without checking whether the user needs to act.
        if (currentState == 1) {
            journeyStateManager.requestTrackingState(tracker)
        } else if (journeyStateManager.needsUserAction(positionProviderStatus, deviceStatus.isAirplaneModeOn())) {
            // Idle reasons always include LOCATION_SERVICE_NOT_AVAILABLE. Coarse permission
            // without fine permission adds the insufficient-accuracy reason.
            val trackingIdleReasons = EnumSet.of(LOCATION_SERVICE_NOT_AVAILABLE)

            if (locationPermissionChecker.hasCoarseLocationPermission() && !locationPermissionChecker.hasFineLocationPermission()) {
                trackingIdleReasons.add(LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION)
            }

            // The listener hears about the position provider before the idle state is requested.
            stateChangeEventListener(
                PositionProviderStatusChanged(
                    positionProviderStatus == PositionProviderStatus.ENABLED,
                    journeyContext.positionMonitor.isActive(),
                    locationPermissionChecker.locationPermission()
                )
            )
            journeyStateManager.requestTrackingIdleState(trackingIdleReasons)
        } else {
            journeyStateManager.requestTrackingState(tracker)
        }
    }

    private fun handleCheckingOut(checkingOutReasons: Set<CheckingOutReason>) {
        Log.d(LOG_TAG, "trackerIsCheckingOut() -> $checkingOutReasons")
        when (journeyStateManager.currentState.value) {
            // Checkout is accepted only from values 1, 7 and 13; any other state ignores it.
            1, 7, 13 -> {
                journeyStateManager.requestCheckingOutState(checkingOutReasons)
            }
            else -> {
            }
        }
    }

    private fun handleTrackerClosing() {
        Log.d(LOG_TAG, "trackerIsClosing()")
        when (journeyStateManager.currentState.value) {
            // Closing is accepted from the checkout values plus 11.
            1, 7, 11, 13 -> {
                journeyStateManager.requestClosingState()
            }
            else -> {
            }
        }
    }

    private fun closeJourney(id: TrackerId, source: JourneyTracking.ClosingSource) {
        // Unlike the handlers above, this requests the closed state whatever the current state is.
        journeyStateManager.requestClosedState(id, source)
    }

    fun setCheckoutWarningListener(listener: CheckoutWarningListener?) {
        checkoutWarningListener = listener
    }

    companion object {
        private const val LOG_TAG = "JourneyTracking#TrackerListenerImpl"
    }
}
