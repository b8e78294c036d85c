/*
 * Wires the journey-tracking pieces into one shared JourneyContext and a JourneyStateManager, and
 * exposes the public JourneyTracking API on top of them. The init block builds the context from
 * the injected monitors, creates the state machine, then creates handler objects and registers
 * them on the context, the tracker, the position monitor and the compatibility checker, so events
 * from those sources reach the state machine. A check-in request is checked against the station
 * cache and the recent-position listener. It is then handed to the state machine as
 * CheckInParamsWithPositions, together with the caller's continuation. State updates go to a
 * single listener, set directly or through sdkState(). Setting a listener starts the connectivity,
 * lifecycle and power monitors, and clearing it stops them, while warnings travel from
 * ObservableWarnings into a one-slot channel on the main dispatcher.
 */
package com.zalririx.sdk.internal

import android.app.Notification
import android.util.Log

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.Warning
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

import java.util.EnumSet

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Main entry point for Journey tracking operations inside the SDK.
 */
internal class InternalJourneyTracking(
    private val tracker: Tracker2,
    stationProvider: CheckInManager,
    positionMonitor: PositionProvider,
    private var connectivityMonitor: ConnectivityListener,
    private var lifeCycleMonitor: LifeCycleListener,
    compatibilityChecker: CompatibilityChecker,
    serverClock: TrackerController,
    private var powerMonitor: PowerTypeSource,
    clockInfoMonitor: ManagedLifecycle,
    trackingIdleMonitor: EnumSetListener,
    locationPermissionChecker: LocationPermissionChecker,
    locationVerifier: MockLocationGuard,
    private val warningManager: ObservableWarnings,
    trackerActiveMonitor: TrackerActiveMonitor,
    trackersManagerImpl: TrackersManager,
    flushingScheduler: TrackerIdListener,
    private val sdkScope: CoroutineScope,
    ticker: TimeSource,
    unauthorizedContext: UnauthorizedContext,
    private val telemetryService: JourneyEventSubmitter,
    dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
    private val stateFlow: MutableStateFlow<JourneyStateWithTracker>,
) : JourneyTracking {

    /**
     * Shared context handed to every handler below; it is built first in init because the state
     * machine and all handlers take it as input.
     */
    private val journeyContext: JourneyContext
    /**
     * The single receiver of state callbacks; each setStateListener call or new sdkState()
     * collection replaces it.
     */
    private var stateListener: JourneyTracking.Listener? = null
    val journeyStateMachine: JourneyStateManager

    private val powerHandler: SaveModePowerEventListener
    private val positionListener: JourneyLifeCycleHandler
    private val locationHandler: JourneyPositionMonitor
    val compatibilityHandler: AuthStateListener
    private val connectivityHandler: ConnectivityEventListener
    private val checkoutWarningHandler: JourneyTrackerListener

    /**
     * Capacity 1 with DROP_OLDEST means send never suspends and a slow collector sees only the
     * newest set, e.g. publishing {A} and then {A, B} before anyone collects delivers only {A, B}.
     */
    private val warningChannel = Channel<Set<Warning>>(1, BufferOverflow.DROP_OLDEST)

    /**
     * Turns listener callbacks into SdkState values for callbackFlow; trySend does not suspend, so
     * a callback never waits on the collector, and if the flow's buffer is full or closed the
     * failed result is ignored and that state is lost.
     */
    private class ChannelStateListener(val scope: ProducerScope<SdkState>) : JourneyTracking.Listener {
        override fun onReady(nearbyStations: List<Station>) {
            scope.trySend(SdkState.Ready(nearbyStations))
        }

        override fun onNotReady(reasons: EnumSet<JourneyTracking.NotReadyReason>) {
            scope.trySend(SdkState.NotReady(reasons))
        }

        override fun onSync() {
            scope.trySend(SdkState.Sync)
        }

        override fun onCheckingIn() {
            scope.trySend(SdkState.CheckingIn)
        }

        override fun onTracking(tracker: Tracker) {
            scope.trySend(SdkState.Tracking(tracker))
        }

        override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<TrackingIdleReason>) {
            scope.trySend(SdkState.TrackingIdle(tracker, reasons))
        }

        override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
            scope.trySend(SdkState.CheckingOut(reasons))
        }

        override fun onClosing() {
            scope.trySend(SdkState.Closing)
        }

        override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
            scope.trySend(SdkState.Closed(trackerId, closingSource))
        }

        // Warnings are not part of SdkState; collectors get them from warning() instead.
        override fun onWarningsChanged(warnings: List<Warning>) {
            // No-op
        }
    }

    /**
     * Order matters: the context must exist before the state machine, and the machine before every
     * handler that takes it.
     */
    init {
        journeyContext = JourneyContext(
            wallClock = SystemTimeProvider.INSTANCE,
            tracker = tracker,
            stationProvider = stationProvider,
            positionMonitor = positionMonitor,
            connectivityMonitor = connectivityMonitor,
            lifeCycleMonitor = lifeCycleMonitor,
            powerMonitor = powerMonitor,
            trackingIdleMonitor = trackingIdleMonitor,
            clockInfoMonitor = clockInfoMonitor,
            compatibilityChecker = compatibilityChecker,
            serverClock = serverClock,
            authState = AuthState.Unauthorized(unauthorizedContext)
        )

        journeyStateMachine = JourneyStateManager(
            journeyContext,
            TrackingStrategyFactory(),
            flushingScheduler,
            locationPermissionChecker = locationPermissionChecker,
            sdkScope = sdkScope,
            dispatcherProvider = dispatcherProvider,
        )
        (positionMonitor as PositionMonitor).currentJourneyState = {
            journeyStateMachine.stateWithTracker
        }
        // The position monitor, this monitor and, when the telemetry service is a
        // TelemetryManager, the telemetry service read the machine's state on demand instead of
        // holding a copy; telemetry counts as tracking only in TrackingState or TrackingIdleState.
        trackerActiveMonitor.setJourneyState(journeyStateMachine)
        (telemetryService as? TelemetryManager)?.isTracking = {
            journeyStateMachine.currentState is TrackingState || journeyStateMachine.currentState is TrackingIdleState
        }

        // Serves both as the context's stateHandler and as the lifecycle monitor's listener while
        // a state listener is set.
        positionListener = JourneyLifeCycleHandler(positionMonitor, journeyStateMachine)
        // Registered with the compatibility checker at the end of init.
        val compatibilityStateHandler = CompatibilityHandler(journeyStateMachine, warningManager)

        // Registered on the context as a position listener below.
        val recentPositionListener = RecentPositionListener(
            serverClock = journeyContext.serverClock,
            journeyStateManager = journeyStateMachine,
            locationVerifier = locationVerifier,
            stateChangeEventListener = stateChangeEventListener,
        )

        // This one object becomes the tracker's listener and the context's stateListener, and it
        // also holds the checkout warning listener set through setCheckoutWarningListener.
        checkoutWarningHandler = JourneyTrackerListener(
            journeyContext,
            journeyStateMachine,
            locationPermissionChecker,
            sdkScope,
            dispatcherProvider,
            stateChangeEventListener,
        )

        // Public so callers outside this class can reach the auth-state handling.
        compatibilityHandler = AuthStateListener(journeyContext, journeyStateMachine, compatibilityChecker)
        locationHandler = JourneyPositionMonitor(
            journeyContext,
            journeyStateMachine,
            locationPermissionChecker, trackersManagerImpl,
            sdkScope,
            dispatcherProvider
        )
        // Every provider status change becomes a PositionProviderStatusChanged event; enabled is
        // true only for ENABLED, and accuracy and permission are sampled when the event fires.
        positionMonitor.addProviderStatusListener {
            onPositionStatusChanged(positionMonitor, locationPermissionChecker, it)
        }
        // locationHandler gets the same status changes and also resolvable exceptions.
        positionMonitor.addProviderStatusListener(locationHandler)
        positionMonitor.addResolvableExceptionListener(locationHandler)

        val authStateHandler = JourneyAuthStateHandler(journeyContext, journeyStateMachine)
        // Acts as the context's journeyDetector and, while a state listener is set, as the
        // connectivity monitor's listener.
        connectivityHandler = ConnectivityEventListener(journeyContext, journeyStateMachine, compatibilityChecker)
        // Acts as the context's stateOperationsManager and, while a state listener is set, as the
        // power monitor's listener; it reports to warningManager.
        powerHandler = SaveModePowerEventListener(warningManager)

        val postStateOperations = PostStateOperationsManager(
            journeyContext,
            journeyStateMachine,
            ticker,
            sdkScope,
            dispatcherProvider,
            stateChangeEventListener,
        )

        // Plugging the handlers into the context lets the state machine, which holds the same
        // context, reach them.
        journeyContext.journeyDetector = connectivityHandler
        journeyContext.registerPositionListener(recentPositionListener)
        journeyContext.stateOperationsManager = powerHandler
        journeyContext.journeyDetector = connectivityHandler
        journeyContext.trackingConfig = authStateHandler
        journeyContext.stateListener = checkoutWarningHandler
        journeyContext.postStateOperationsManager = postStateOperations
        journeyContext.stateHandler = positionListener

        // Tracker events are routed into checkoutWarningHandler.
        tracker.listener = checkoutWarningHandler
        compatibilityChecker.register(compatibilityStateHandler)
        // From here on, each warnings change in the manager goes through publishWarnings.
        warningManager.listener = ObservableWarnings.WarningsListener(this::publishWarnings)
    }

    /**
     * accuracyAppropriate comes from positionMonitor.isActive() at the moment of the status
     * change, not from the status value.
     */
    private fun onPositionStatusChanged(
        positionMonitor: PositionProvider,
        locationPermissionChecker: LocationPermissionChecker,
        status: PositionProviderStatus
    ) {
        stateChangeEventListener(
            PositionProviderStatusChanged(
                enabled = status == PositionProviderStatus.ENABLED,
                accuracyAppropriate = positionMonitor.isActive(),
                locationPermission = locationPermissionChecker.locationPermission(),
            )
        )
    }

    /**
     * Called from setStateListener only when a new non-null listener replaces a different one.
     */
    private fun startMonitors() {
        Log.d("JourneyTrackingImpl", "startMonitors")
        connectivityMonitor.addListener(connectivityHandler)
        lifeCycleMonitor.addListener(positionListener)
        powerMonitor.addListener(powerHandler)
    }

    /**
     * Called whenever setStateListener leaves no listener, including repeated calls with null.
     */
    private fun stopMonitors() {
        Log.d("JourneyTrackingImpl", "stopMonitors")
        connectivityMonitor.removeListener(connectivityHandler)
        lifeCycleMonitor.removeListener(positionListener)
        powerMonitor.removeListener(powerHandler)
    }

    /**
     * Runs on the main dispatcher, so the listener callback runs there; the listener is read when
     * the coroutine runs, not when the warnings were published.
     */
    private fun publishWarnings(warnings: Set<Warning>) {
        sdkScope.launch(Dispatchers.Main) {
            warningChannel.send(warnings)
            stateListener?.onWarningsChanged(warnings.toList())
        }
    }

    /**
     * Checks run in order: the station cache is null, then empty, then the selected station has no
     * source, then there is no position listener. Each failure emits an event, resumes the caller
     * with null (no CheckInError) and then requests NotReady. On success the continuation is not
     * resumed here; it travels inside the params for the state machine to resume.
     */
    private fun checkInInternal(params: CheckInParams, continuation: Continuation<CheckInError?>) {
        val stations = journeyContext.getStationsCache()

        if (stations == null) {
            Log.d(
                "JourneyTrackingImpl",
                "checkIn() check in attempt with null stations"
            )
            stateChangeEventListener(StateChangeEvent.StationsUpdated(StationsResult.Loading))
            // The continuation is resumed before the NotReady request, so checkIn returns null and
            // the failure shows only as the LOADING_STATIONS state.
            continuation.resume(null)
            journeyStateMachine.requestNotReadyForReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
            return
        }

        if (stations.isEmpty()) {
            Log.d(
                "JourneyTrackingImpl",
                "checkIn() check in attempt with empty list of stations"
            )
            stateChangeEventListener(StateChangeEvent.StationsUpdated(StationsResult.NotFound))
            continuation.resume(null)
            journeyStateMachine.requestNotReadyForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }

        // The station source is resolved from the caller's selected start station, not from the
        // cached list.
        val checkInStationSource = journeyContext.stationProvider.resolveStationSource(params.selectedStartStation)
        if (checkInStationSource == null) {
            Log.d(
                "JourneyTrackingImpl",
                "checkIn() check in attempt without check in station source"
            )
            stateChangeEventListener(StateChangeEvent.StationsUpdated(StationsResult.NotFound))
            continuation.resume(null)
            journeyStateMachine.requestNotReadyForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }
        val positionListener = journeyContext.positionListener
        if (positionListener == null) {
            Log.d(
                "JourneyTrackingImpl",
                "checkIn() check in attempt without position listener"
            )
            // A missing position listener is reported exactly like a missing station source:
            // NotFound and NO_NEARBY_STATION.
            stateChangeEventListener(StateChangeEvent.StationsUpdated(StationsResult.NotFound))
            continuation.resume(null)
            journeyStateMachine.requestNotReadyForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
            return
        }

        // The proposed start station is the first cached entry, which follows the isEmpty check
        // above; the recent positions are a snapshot taken at this moment.
        val paramsWithPositions = CheckInParamsWithPositions(
            communityId = params.communityId,
            selectedStartStation = params.selectedStartStation,
            proposedStartStation = stations.stations[0],
            ticketSettings = params.ticketSettings,
            collectedRecentPositions = positionListener.positions(),
            checkInStationSource = checkInStationSource,
            beOutEnabled = params.beOutEnabled,
            externalData = params.externalData,
            travellers = params.travellers,
            continuation = continuation,
        )

        // The event is emitted before the state request, so listeners see the check-in attempt
        // first.
        stateChangeEventListener(CheckInEvent(paramsWithPositions))
        journeyStateMachine.requestCheckingInState(paramsWithPositions)
    }

    /**
     * Suspends until checkInInternal resumes at once with null or the state machine later resumes
     * the continuation it carries; because the continuation is cancellable, a resume after
     * cancellation is ignored.
     */
    override suspend fun checkIn(params: CheckInParams): CheckInError? =
        suspendCancellableCoroutine { continuation ->
            checkInInternal(params, continuation)
        }

    /**
     * No state check happens here; the event is emitted and the tracker is asked to check out
     * regardless of the current state.
     */
    override fun checkOut(isAutoCheckout: Boolean) {
        stateChangeEventListener(CheckOutEvent(isAutoCheckout))
        tracker.checkout(isAutoCheckout)
    }

    /**
     * Returns a new list, so later warning changes do not alter what the caller holds.
     */
    override val warnings: List<Warning> get() = warningManager.warnings.toList()

    /**
     * True only when the current state's numeric value is one of the five listed.
     */
    override fun hasActiveTracker(): Boolean = journeyStateMachine.currentState.value in
            listOf(5, 7, 11, 13, 17)

    /**
     * Sends the current state to the listener again, e.g. so a new listener learns it at once.
     */
    override fun notifyState() = journeyStateMachine.dispatchCurrentState()

    /**
     * Only one state listener exists, so collecting this flow replaces any listener set before.
     * Closing the flow clears the listener if it is still the current one, which also stops the
     * monitors.
     */
    override fun sdkState(): Flow<SdkState> = callbackFlow {
        val channelListener = ChannelStateListener(this)
        setStateListener(channelListener)
        // The identity check means that if flow A is collected and then flow B, closing A leaves
        // B's listener in place.
        awaitClose { if (stateListener === channelListener) setStateListener(null) }
    }

    override fun setCheckoutWarningListener(listener: CheckoutWarningListener?) =
        checkoutWarningHandler.setCheckoutWarningListener(listener)

    /**
     * Setting and updating the notification do the same thing; both go straight to the tracker.
     */
    override fun setServiceNotification(notification: Notification) = updateServiceNotification(notification)
    override fun updateServiceNotification(notification: Notification) {
        tracker.updateServiceNotification(notification)
    }

    /**
     * Changes happen only when the listener identity differs. A new listener is wrapped in
     * StateCheckingJourneyListener on the context and the monitors start, while null clears the
     * context listener. Afterwards a set listener is always notified of the current state, even
     * when the same one is set again, and with no listener the monitors are stopped.
     */
    override fun setStateListener(listener: JourneyTracking.Listener?) {
        if (stateListener !== listener) {
            stateListener = listener
            if (listener == null) journeyContext.listener = null
            listener?.let {
                journeyContext.listener = (
                    StateCheckingJourneyListener(
                        listener = it,
                        stateFlow = stateFlow,
                        telemetryService = telemetryService,
                        sdkScope = sdkScope,
                    )
                )
                startMonitors()
            }
        }
        if (stateListener != null) {
            notifyState()
        } else {
            stopMonitors()
        }
    }

    /**
     * receiveAsFlow shares the one channel, so with several collectors each warning set reaches
     * only one of them.
     */
    override fun warning(): Flow<Set<Warning>> = warningChannel.receiveAsFlow()
}
