/*
 * Runs one tracker from start to removal. It wires listeners and monitors that feed events into
 * trackingEventBuffer, moves the tracker through checkout into close, and reacts to flush results.
 * startTracking chooses a path from trackerData.state, and startCommonTracking creates the shared
 * listeners and registers them with trackingMonitors. stopTracking releases those listeners, and
 * checkOut, close and the flush handler all call it before changing the record. trackerData is
 * replaced by a copy on every change and stored by setTrackerAndNotify. Flush results collected in
 * launchJob stamp closedAt, report failures or finish the tracker by deleting its stored record.
 */
package com.zalririx.sdk.internal.services.tracking

import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.ActivityListener
import com.zalririx.sdk.internal.ApiSerialization
import com.zalririx.sdk.internal.Beacon
import com.zalririx.sdk.internal.BeaconScanListener
import com.zalririx.sdk.internal.BluetoothStatusListener
import com.zalririx.sdk.internal.Flushable as BluetoothStatusMonitor
import com.zalririx.sdk.internal.PositionEventListener as CheckoutAccuracyListener
import com.zalririx.sdk.internal.CheckoutWarningScheduler as CheckoutWarningMonitor
import com.zalririx.sdk.internal.ClockInfoListener
import com.zalririx.sdk.internal.ClockInfoMonitor
import com.zalririx.sdk.internal.CommunityExtentCache
import com.zalririx.sdk.internal.OutOfCommunityMonitor as CommunityMonitor
import com.zalririx.sdk.internal.CommunityRepository
import com.zalririx.sdk.internal.TrackingApi as ConnectivityListener
import com.zalririx.sdk.internal.CommunityAreaProvider as DefaultCommunityRepository
import com.zalririx.sdk.internal.TrackerState2 as FlushEventType
import com.zalririx.sdk.internal.FlushResult
import com.zalririx.sdk.internal.CountdownTimer as HeartbeatMonitor
import com.zalririx.sdk.internal.SdkEventMarker as IdleAnalyticsListener
import com.zalririx.sdk.internal.SdkStateMarker as LifeCycleListener
import com.zalririx.sdk.internal.LifeCycleListener as LifeCycleMonitor
import com.zalririx.sdk.internal.LocationOutdatedMonitor as LocationOutdatedManager
import com.zalririx.sdk.internal.MotionEventProcessor
import com.zalririx.sdk.internal.MotionProcessing
import com.zalririx.sdk.internal.ObservableWarnings
import com.zalririx.sdk.internal.OutOfCommunityMonitor
import com.zalririx.sdk.internal.AccuracyLevelProvider
import com.zalririx.sdk.internal.PositionMonitor
import com.zalririx.sdk.internal.DetectionStrategy as PositionProvider
import com.zalririx.sdk.internal.TrackingHandler2 as PowerListener
import com.zalririx.sdk.internal.PowerTypeSource
import com.zalririx.sdk.internal.SensorDataCollector
import com.zalririx.sdk.internal.TrackerController as ServerClock
import com.zalririx.sdk.internal.SignalType
import com.zalririx.sdk.internal.StateChangeEvent
import com.zalririx.sdk.internal.SuspendActions
import com.zalririx.sdk.internal.AccuracyFilteredPositionCollector as TailoredCheckout
import com.zalririx.sdk.internal.JourneyEventSubmitter as TelemetryService
import com.zalririx.sdk.internal.ApiException as TrackerError
import com.zalririx.sdk.internal.TrackerEventSink
import com.zalririx.sdk.internal.TrackerDataStore as TrackerSqliteAdapter
import com.zalririx.sdk.internal.TrackerEventListener as TrackingEventBuffer
import com.zalririx.sdk.internal.TrackingIdleListener
import com.zalririx.sdk.internal.HandlerRegistry as TrackingMonitors
import com.zalririx.sdk.internal.CommunityCoroutineApi as TrackingParametersAdapter
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackerWarning
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.PowerEvent
import com.zalririx.sdk.internal.domains.events.SyncFailureEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.events.WarningEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIgnoredTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.PositionProviderStrategyClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.ProcessedMotionDataTrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString

/**
 * Holds a single tracker record and the listener set for it. Most collaborators are injected, but
 * the listeners themselves are created lazily by the start methods.
 */
internal class TrackingService(
    context: Context,
    private val serverClock: ServerClock,
    private val trackingMonitors: TrackingMonitors,
    private val beaconFlow: SharedFlow<Beacon>,
    private val checkoutWarningMonitor: CheckoutWarningMonitor,
    private val heartbeatMonitor: HeartbeatMonitor,
    private val trackerSqliteAdapter: TrackerSqliteAdapter,
    private val trackingEventBuffer: TrackingEventBuffer,
    private val sensorDataCollector: SensorDataCollector,
    trackerData: TrackerData,
    private val sdkScope: CoroutineScope,
    private val locationOutdatedManager: LocationOutdatedManager,
    private val trackerEventSink: TrackerEventSink?,
    private val flushResults: Flow<FlushResult>,
    private val warningManager: ObservableWarnings,
    trackingParametersAdapter: TrackingParametersAdapter,
    private val telemetryService: TelemetryService,
    private val motionDataRepository: SuspendActions,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
) : TrackerProcessor {
    /**
     * TAG is also used for logging by the nested listener classes below.
     */
    companion object {
        private val TAG = "b"
    }

    /**
     * Starts as the constructor's record and is replaced by a copy on each change. getTrackerData
     * returns whichever copy is current at the moment of the call.
     */
    private var trackerData: TrackerData = trackerData

    override fun getTrackerData(): TrackerData = trackerData

    /**
     * These listener slots are filled by startCommonTracking only when null, so a repeated start
     * reuses them. stopTracking unregisters and nulls all of them except beaconScanListener and
     * outOfCommunityMonitor.
     */
    private var bluetoothStatusListener: BluetoothStatusListener? = null
    private var lifeCycleListener: LifeCycleListener? = null
    private var clockInfoListener: ClockInfoListener? = null
    private var idleAnalyticsListener: IdleAnalyticsListener? = null
    private var beaconScanListener: BeaconScanListener? = null
    private var trackingIdleListener: TrackingIdleListener? = null
    private var trackingEventPipeline: MotionEventProcessor? = null
    private var outOfCommunityMonitor: CommunityMonitor? = null
    /**
     * This is non-null only while a checkout position collector is registered;
     * checkoutListener.onStop clears it.
     */
    private var tailoredCheckout: TailoredCheckout? = null
    /**
     * Invoked once late events have been flushed, or at startTracking when the tracker is neither
     * TRACKING nor CHECKOUT and nothing is pending.
     */
    private var onCompleteCall: (() -> Unit)? = null
    private var beaconScanJob: Job? = null
    /**
     * Collects flushResults for the whole tracker life; flushingLateEventsDone cancels it from
     * inside its own collection.
     */
    private var launchJob: Job? = null
    private var positionTracking: PositionTracking? = null
    private var activityTracking: ActivityTracking? = null
    private var powerTracking: PowerListener? = null
    private var checkoutWarningListener: CheckoutWarningListener? = null
    private var connectivityListener: ConnectivityListener? = null
    /**
     * Built from the adapter plus a cache tied to the context; the community checks go through
     * this object.
     */
    private val trackingParameters: DefaultCommunityRepository =
        DefaultCommunityRepository(trackingParametersAdapter, CommunityExtentCache(context))
    /**
     * This is evaluated once, during construction and with a blocking call. trackerData and
     * trackingParameters are declared above it, so both are initialised by then; moving this line
     * above them would read uninitialised fields.
     */
    private val communityKnown = isInCommunity()

    /**
     * Passed to each TailoredCheckout. onStop means the closing requirement is met: the collector
     * is removed, the state change is announced, and NO_CHECKOUT_LOCATION is cleared, which closes
     * the tracker if no reasons remain.
     */
    private val checkoutListener = object : CheckoutAccuracyListener {
        override fun onStop() {
            Log.d(TAG, "onAccuracyRequirementMet")
            stopPositionTrackingHighAccuracy()
            stateChangeEventListener(StateChangeEvent.ClosingRequirementsMet)
            clearCheckoutReason(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION)
        }

        // Positions collected during checkout go straight into the buffer.
        override fun onPosition(position: PositionEvent) {
            trackingEventBuffer.add(position)
        }
    }

    /**
     * Does nothing when no collector exists, so a repeated call is harmless. Otherwise it
     * unregisters the collector before dropping the reference.
     */
    private fun stopPositionTrackingHighAccuracy() {
        if (tailoredCheckout != null) {
            Log.d(TAG, "stopPositionTrackingHighAccuracy")
            tailoredCheckout?.let {
                trackingMonitors.unregister(SignalType.POSITION, it)
            }
            tailoredCheckout = null
        }
    }

    /**
     * Blocks the calling thread until storeFeatures returns. A record without a communityId yields
     * false without touching the repository.
     */
    private fun isInCommunity() = runBlocking {
        val communityId = trackerData.communityId ?: return@runBlocking false
        trackingParameters.storeFeatures(communityId)
    }

    /**
     * This is true only when beaconScanning exists and holds at least one UUID. A null anywhere in
     * the chain compares unequal to true.
     */
    private fun hasBeaconUuids(): Boolean = trackerData.beaconScanning?.uuids?.isNotEmpty() == true

    /**
     * Empty clientOptions count as having no ignore option, so the warning monitor starts by
     * default.
     */
    private fun hasNoCheckoutWarningOption(): Boolean =
        trackerData.clientOptions.none { option -> option is CheckoutWarningIgnoredTrackerClientOption }

    /**
     * sync is reached only if at least one ProcessedMotionData option exists, because of the
     * short-circuit. A null result from sync counts as unavailable.
     */
    private fun isMotionDataAvailable() =
        trackerData.clientOptions.filterIsInstance<ProcessedMotionDataTrackerClientOption>()
            .let { options -> options.isNotEmpty() && runBlocking { motionDataRepository.sync() == true } }

    /**
     * The null check keeps repeated calls from scheduling twice. stopCheckoutWarningMonitor clears
     * the listener, which lets a later call schedule again.
     */
    private fun startCheckoutWarningMonitor() {
        if (checkoutWarningListener == null) {
            Log.d(TAG, "startCheckoutWarningMonitor")

            val listener = CheckoutWarningListener { checkoutWarningCallback() }
            checkoutWarningMonitor.scheduleCheckoutWarning(trackerData.checkoutWarningInterval, listener)
            checkoutWarningListener = listener
        }
    }

    /**
     * Acts only in CHECKOUT with no collector yet. The collector is built from checkedOutAt, so a
     * checkout without that timestamp builds none.
     */
    private fun startTailoredCheckout() {
        if (tailoredCheckout == null && trackerData.state == TrackerState.CHECKOUT) {
            Log.d(TAG, "startTailoredCheckout")
            trackerData.checkedOutAt?.let {
                tailoredCheckout = TailoredCheckout(checkoutListener, it)
            }
            trackingMonitors.register(SignalType.POSITION, tailoredCheckout)
        } else {
            Log.d(TAG, "startTailoredCheckout Not in CHECKOUT state when tailored checkout should start")
        }
    }

    /**
     * With no job running, only the log line has any effect.
     */
    private fun stopBeaconScanMonitor() {
        Log.d(TAG, "stopBeaconScanMonitor")
        beaconScanJob?.cancel()
        beaconScanJob = null
    }

    /**
     * Cancels at the scheduler unconditionally, even if no listener was scheduled.
     */
    private fun stopCheckoutWarningMonitor() {
        Log.d(TAG, "stopCheckoutWarningMonitor")
        checkoutWarningMonitor.cancelCheckoutWarning()
        checkoutWarningListener = null
    }

    /**
     * Stops the monitor but keeps the reference; the next startOutOfCommunityMonitor overwrites
     * it.
     */
    private fun stopOutOfCommunityMonitor() {
        Log.d(TAG, "stopOutOfCommunityMonitor")
        outOfCommunityMonitor?.stop()
    }

    /**
     * An interval of zero or less disables heartbeats; for example, 0 ms logs and returns. Each
     * tick buffers the heartbeat event, but once the state is CLOSED the tick cancels the monitor
     * instead.
     */
    fun startHeartbeatMonitor() {
        Log.d(TAG, "startHeartbeatMonitor")
        val heartbeatInterval = trackerData.heartbeatInterval
        if (heartbeatInterval.toMillis() <= 0) {
            Log.d(TAG, "startHeartbeatMonitor will not be started (heartbeatScanInterval=${heartbeatInterval.toMillis()})")
            return
        }
        heartbeatMonitor.start(heartbeatInterval) { heartbeatEvent ->
            Log.d(TAG, "startHeartbeatMonitor trackerData.getState()=${trackerData.state}")
            if (TrackerState.CLOSED != trackerData.state) {
                addTrackingEvent(heartbeatEvent)
            } else {
                heartbeatMonitor.cancel()
            }
        }
    }

    /**
     * Unregisters the same listeners that startCommonTracking registers, and does so before
     * nulling them, since nulling first would pass nulls to unregisterAll. The next start then
     * builds fresh instances.
     */
    fun stopTracking() {
        Log.d(TAG, "stopTracking")
        trackingMonitors.unregisterAll(
            lifeCycleListener,
            activityTracking,
            connectivityListener,
            positionTracking,
            powerTracking,
            clockInfoListener,
            trackingIdleListener,
            bluetoothStatusListener
        )
        trackingEventPipeline?.stop()
        trackingEventPipeline = null

        // Returns the position monitor to FUSED when tracking stops. A FAKE source and one that is
        // already FUSED are left as they are.
        trackingMonitors.findByType(SignalType.POSITION, PositionMonitor::class.java)?.apply {
            val state = this.positionSource
            if (state != PositionProvider.FAKE && state != PositionProvider.FUSED) {
                this.addPositionListener(PositionProvider.FUSED)
            }
        }

        // Uses the same condition as the registration in startCommonTracking, so only a listener
        // that was registered gets removed.
        if (trackerData.shouldCollectAdvancedAnalytics()) {
            idleAnalyticsListener?.let { trackingMonitors.unregister(SignalType.IDLE_ANALYTICS, it) }
        }

        activityTracking = null
        connectivityListener = null
        positionTracking = null
        powerTracking = null
        lifeCycleListener = null
        clockInfoListener = null
        trackingIdleListener = null
        idleAnalyticsListener = null
        bluetoothStatusListener = null
        stopCheckoutWarningMonitor()
        // The same guards as at start decide whether the community and beacon monitors exist to
        // stop.
        if (communityKnown) {
            stopOutOfCommunityMonitor()
        }
        if (hasBeaconUuids()) {
            stopBeaconScanMonitor()
        }
        // Heartbeats and the location-outdated check end here as well, so no event source stays
        // active after stopping.
        heartbeatMonitor.cancel()
        locationOutdatedManager.stop()
    }

    /**
     * Reached from close and from clearCheckoutReason once no reasons remain. It stops tracking,
     * buffers a close event stamped with server time and stores the updated record.
     */
    private fun sendCloseEvent() {
        Log.d(TAG, "sendCloseEvent")
        stopTracking()

        val closeEvent = CloseEvent(
            TrackingEventSource.APP,
            serverClock.now()
        )

        // When no closingAt exists yet, it takes the close event's own timestamp, so the stored
        // record and the buffered event agree. An earlier closingAt is kept.
        trackerData = trackerData.copy(closingAt = trackerData.closingAt ?: closeEvent.timestamp)
        trackingEventBuffer.add(closeEvent)
        setTrackerAndNotify()
    }

    /**
     * A save result above -1 counts as stored, and only then is the sink notified. For example, a
     * result of -1 skips the notification.
     */
    private fun setTrackerAndNotify() {
        Log.d(TAG, "setTrackerAndNotify")
        if (trackerSqliteAdapter.saveTracker(trackerData) > -1) {
            trackerEventSink?.sendTrackerDataX(trackerData)
        }
    }

    /**
     * Stamps closedAt with the current server time in memory only. It is not saved here;
     * flushingLateEventsDone later reports this copy.
     */
    private fun eventBufferStopped() {
        Log.d(TAG, "eventBufferStopped trackerId=${trackerData.id}")
        trackerData = trackerData.copy(closedAt = serverClock.now().toInstant())
    }

    /**
     * Reports the final record, runs the completion callback, stops the flush collection and
     * finally deletes the stored tracker. Because this runs inside launchJob's collector, the
     * cancel ends collection after the current result.
     */
    private fun flushingLateEventsDone() {
        Log.d(TAG, "flushingLateEventsDone trackerId=${trackerData.id}")
        trackerEventSink?.sendTrackerDataX(trackerData)
        onCompleteCall?.invoke()
        launchJob?.cancel()
        trackerSqliteAdapter.removeTracker(trackerData)
    }

    /**
     * The result is null when no lifecycle monitor is registered.
     */
    private fun getLifeCycleMonitor() =
        trackingMonitors.findByType(SignalType.LIFECYCLE, LifeCycleMonitor::class.java)

    /**
     * The first strategy option wins; without one, FUSED is used.
     */
    private fun getPositionProvider(): PositionProvider =
        trackerData.clientOptions
            .filterIsInstance<PositionProviderStrategyClientOption>()
            .firstOrNull()
            ?.positionProvider
            ?: PositionProvider.FUSED

    /**
     * Gives HIGH only while the app is in the foreground. Both background and a missing lifecycle
     * monitor give BALANCED.
     */
    private fun getPositioningAccuracyLevel() =
        getLifeCycleMonitor()
            ?.let {
                if (it.isInForeground()) PositioningAccuracyLevel.HIGH
                else PositioningAccuracyLevel.BALANCED
            }
            ?: PositioningAccuracyLevel.BALANCED

    private fun getPowerMonitor(): PowerTypeSource? =
        trackingMonitors.findByType(SignalType.POWER, PowerTypeSource::class.java)

    /**
     * Blocks while fetching the community area, and needs a communityId, an area and a position
     * monitor, logging whichever is missing. The callback adds the OutOfCommunity warning when
     * outside and removes it on return.
     */
    private fun startOutOfCommunityMonitor() {
        runBlocking {
            Log.d(TAG, "initAndStartOutOfCommunityMonitor")
            val communityId = trackerData.communityId ?: return@runBlocking
            val area = trackingParameters.fetchFeatures(communityId)
            if (area != null) {
                trackingMonitors.findByType(SignalType.POSITION, PositionMonitor::class.java)
                    ?.let {
                        val monitor = OutOfCommunityMonitor(it, area)
                        monitor.start { isOutOfCommunity ->
                            val warnings =
                                setOf<JourneyTracking.Warning>(JourneyTracking.Warning.OutOfCommunity)
                            if (isOutOfCommunity) {
                                warningManager.addWarnings(warnings)
                            } else {
                                warningManager.removeWarnings(warnings)
                            }
                        }
                        outOfCommunityMonitor = monitor
                    }
                    ?: Log.e(TAG, "initAndStartOutOfCommunityMonitor could not get a position monitor")
            } else {
                Log.e(TAG, "initAndStartOutOfCommunityMonitor could not get a valid area from repository")
            }
        }
    }

    /**
     * Runs when the scheduled checkout warning fires. It reports the warning to the sink and also
     * buffers it as an event.
     */
    private fun checkoutWarningCallback() {
        trackerEventSink?.reportWarning(TrackerWarning.CHECKOUT_WARNING)
        trackingEventBuffer.add(WarningEvent(serverClock.now()))
    }

    /**
     * The flush collection is launched before the state branch runs. For states other than
     * TRACKING and CHECKOUT, pending events defer onCompleteCall to flushingLateEventsDone. The
     * current record is sent to the sink on every path.
     */
    fun startTracking(launchType: TrackerProcessor.LaunchType) {
        launchJob =
            sdkScope.launch {
                flushResults.collect {
                    handleFlushResult(it)
                }
            }

        val trackerState = trackerData.state
        Log.d(TAG, "startTracking trackerState: ${trackerState.name}")
        if (trackerState == TrackerState.TRACKING) {
            startTrackerProcessor(launchType)
        } else if (trackerState == TrackerState.CHECKOUT) {
            startCheckingOut(launchType)
        } else {
            if (!trackingEventBuffer.hasPendingEvents()) {
                onCompleteCall?.invoke()
            }
        }

        trackerEventSink?.sendTrackerDataX(trackerData)
    }

    /**
     * The beacon flow looks the listener up for every event, so it always uses the current one.
     */
    fun getBeaconScanListener(): BeaconScanListener? = beaconScanListener

    /**
     * Most listeners forward straight into the buffer, while lifecycle and idle events go through
     * handlers here. positionTracking is created only in TRACKING; in CHECKOUT it stays null and
     * positions arrive through tailoredCheckout instead.
     */
    private fun startCommonTracking(launchType: TrackerProcessor.LaunchType) {
        Log.d(TAG, "startCommonTracking")
        if (activityTracking == null) {
            Log.d(TAG, "init ActivityTracking")
            activityTracking = ActivityTracking(trackingEventBuffer)
        }
        if (connectivityListener == null) {
            Log.d(TAG, "init Connectivity Monitor")
            connectivityListener = ConnectivityListener { trackingEventBuffer.add(it) }
        }
        if (trackerData.state == TrackerState.TRACKING && positionTracking == null) {
            Log.d(TAG, "init Position Tracking")
            positionTracking = PositionTracking(trackingEventBuffer, locationOutdatedManager)
        }
        if (powerTracking == null) {
            Log.d(TAG, "init Power Tracking")
            powerTracking = PowerTracking(trackingEventBuffer)
        }
        if (lifeCycleListener == null) {
            Log.d(TAG, "init Lifecycle tracking")
            lifeCycleListener = LifeCycleListener {
                onLifeCycleEvent(it)
            }
        }
        if (clockInfoListener == null) {
            Log.d(TAG, "init ClockInfo Tracking")
            clockInfoListener = ClockInfoListener {
                trackingEventBuffer.add(it)
            }
        }
        if (idleAnalyticsListener == null) {
            Log.d(TAG, "init Idle Analytics")
            idleAnalyticsListener = IdleAnalyticsListener {
                trackingEventBuffer.add(it)
            }
        }
        if (beaconScanListener == null) {
            Log.d(TAG, "init Beacon Scanning")
            beaconScanListener = BeaconScanListener {
                trackingEventBuffer.add(it)
            }
        }
        if (trackingIdleListener == null) {
            Log.d(TAG, "init Tracking Idle listener")
            trackingIdleListener = TrackingIdleListener {
                onTrackingIdleEvent(it)
            }
        }
        if (bluetoothStatusListener == null) {
            Log.d(TAG, "init Bluetooth Status listener")
            bluetoothStatusListener = BluetoothStatusListener {
                trackingEventBuffer.add(it)
            }
        }

        // Motion events are collected in sdkScope and buffered. The processor is kept so
        // stopTracking can stop it.
        if (isMotionDataAvailable()) {
            val motionEventProcessor = MotionEventProcessor(
                trackerData,
                sensorDataCollector,
                MotionProcessing.sensorConfig(),
                MotionProcessing.motionConfig(),
                serverClock
            )
            motionEventProcessor.events()
                .onEach { event -> trackingEventBuffer.add(event) }
                .launchIn(sdkScope)
            motionEventProcessor.start()
            trackingEventPipeline = motionEventProcessor
        }

        // Switches the monitor to the configured provider unless its source is FAKE or already
        // that provider, compared by identity. For example, a monitor on FUSED with an option
        // naming another provider gets addPositionListener called with that provider.
        trackingMonitors.findByType(SignalType.POSITION, PositionMonitor::class.java)
            ?.let { positionMonitor ->
                positionMonitor.positionSource
                    .takeUnless { it === PositionProvider.FAKE }
                    ?.takeUnless { it === getPositionProvider() }
                    ?.let { positionMonitor.addPositionListener(getPositionProvider()) }
            }

        Log.d(TAG, "monitors will start")
        // Registration happens only after every slot is filled. In CHECKOUT, positionTracking is
        // passed as null.
        trackingMonitors.registerAll(
            lifeCycleListener, activityTracking,
            connectivityListener,
            positionTracking,
            powerTracking,
            clockInfoListener,
            trackingIdleListener,
            bluetoothStatusListener
        )

        // Beacon, community and idle-analytics sources are added only when their conditions hold,
        // and stopTracking uses the same checks to remove them.
        if (hasBeaconUuids()) {
            trackerData.beaconScanning?.let { startBeaconScanMonitor(it) }
        }
        if (communityKnown) {
            startOutOfCommunityMonitor()
        }
        if (trackerData.shouldCollectAdvancedAnalytics()) {
            idleAnalyticsListener?.let { trackingMonitors.register(SignalType.IDLE_ANALYTICS, it) }
        }

        startHeartbeatMonitor()
        val lifecycleMonitor = getLifeCycleMonitor()
        // On RESUMED, a STARTED lifecycle state is pushed into the lifecycle monitor when one
        // exists.
        if (launchType == TrackerProcessor.LaunchType.RESUMED && lifecycleMonitor != null) {
            lifecycleMonitor.onLifeCycleState(LifeCycleEvent.LifeCycleState.STARTED)
        }
        val clockInfoMonitor = trackingMonitors.findByType(SignalType.CLOCK_INFO, ClockInfoMonitor::class.java)
        // On CHECKED_IN, the clock info monitor is shut down when one exists.
        if (launchType == TrackerProcessor.LaunchType.CHECKED_IN && clockInfoMonitor != null) {
            clockInfoMonitor.shutdown()
        }
        // Runs the power monitor's handle after all listeners are registered.
        getPowerMonitor()?.handle()
    }

    /**
     * Result types not listed below are ignored. CLOSED_SENT only stamps closedAt, while
     * TRACKER_NOT_ACTIVE stops tracking, stamps closedAt, announces the inactive tracker and sends
     * the record with an error.
     */
    fun handleFlushResult(flushResult: FlushResult) {
        Log.d(TAG, "handleFlushResult flushEventType=${flushResult.flushEventType}")
        when (flushResult.flushEventType) {
            FlushEventType.CLOSED_SENT -> {
                eventBufferStopped()
            }

            FlushEventType.FLUSHING_EVENTS_FAILED ->
                trackingEventBuffer.add(SyncFailureEvent(serverClock.now()))

            FlushEventType.TRACKER_NOT_ACTIVE -> {
                stopTracking()
                eventBufferStopped()
                stateChangeEventListener(StateChangeEvent.TrackerNotActive(trackerData.id))
                trackerEventSink?.sendTrackerData(
                    trackerData,
                    TrackerError(67207169, "Tracker error code: 67207169")
                )
            }

            FlushEventType.LATE_EVENT_DONE, FlushEventType.LATE_EVENT_FAILED -> {
                flushingLateEventsDone()
            }

            else -> {}
        }
    }

    /**
     * The checkout warning is scheduled unless an ignore option is present.
     */
    fun startTrackerProcessor(launchType: TrackerProcessor.LaunchType) {
        startCommonTracking(launchType)

        if (hasNoCheckoutWarningOption()) {
            startCheckoutWarningMonitor()
        }
    }

    /**
     * The reason is serialised and any surrounding quotes are stripped, so an enum encoded as a
     * quoted string is sent bare. checkedOutAt takes the checkout event's timestamp.
     * startTailoredCheckout builds a collector only if the state is already CHECKOUT, and this
     * method does not change the state itself.
     */
    override suspend fun checkOut(stop: Boolean, reason: CheckoutReason) {
        Log.d(TAG, "checkOut")
        stopTracking()
        val checkoutEvent = CheckoutEvent(stop, reason, TrackingEventSource.USER, serverClock.now())
        trackingEventBuffer.add(checkoutEvent)

        telemetryService.submitEvent(
            TelemetryEvent(
                TelemetryEvent.Type.CheckOutBegin,
                Instant.now(),
                mapOf("reason" to ApiSerialization.format().encodeToString(reason).removeSurrounding("\""))
            )
        )

        trackerData = trackerData.copy(checkedOutAt = checkoutEvent.timestamp)
        setTrackerAndNotify()
        startCheckingOut(TrackerProcessor.LaunchType.CONTINUED)
    }

    /**
     * closingAt is set here if absent, so the later sendCloseEvent keeps this time rather than the
     * close event's own timestamp. The two backend reasons mark the closing source as BACKEND. The
     * record is saved here and again inside sendCloseEvent, which also stops tracking a second
     * time.
     */
    override suspend fun close(reason: CheckoutReason) {
        Log.d(TAG, "close")
        stateChangeEventListener(StateChangeEvent.Close(reason))
        stopTracking()
        trackingEventBuffer.add(CheckoutEvent(false, reason, TrackingEventSource.APP, serverClock.now()))
        telemetryService.submitEvent(
            TelemetryEvent(
                TelemetryEvent.Type.CheckOutEnd,
                Instant.now(),
                mapOf("reason" to ApiSerialization.format().encodeToString(reason).removeSurrounding("\""))
            )
        )
        if (trackerData.closingAt == null) {
            trackerData = trackerData.copy(closingAt = serverClock.now().toInstant())
        }
        if (reason == CheckoutReason.BACKEND_AUTO_CLOSE || reason == CheckoutReason.BACKEND_ZOMBIE_CLOSE) {
            trackerData = trackerData.copy(closingSource = JourneyTracking.ClosingSource.BACKEND)
        }
        setTrackerAndNotify()
        sendCloseEvent()
    }

    /**
     * Every lifecycle event is buffered. In TRACKING, the position callback is removed, given the
     * new accuracy level and added back, so the monitor picks up the change.
     */
    private fun onLifeCycleEvent(event: LifeCycleEvent) {
        trackingEventBuffer.add(event)
        val trackingProvider = trackingMonitors.findByType(SignalType.POSITION, PositionMonitor::class.java)
        val positionTrackingTmp = positionTracking
        if (trackingProvider != null && positionTrackingTmp != null && (trackerData.state == TrackerState.TRACKING)) {
            trackingProvider.removePositionCallback(positionTrackingTmp)
            positionTrackingTmp.accuracyLevel = getPositioningAccuracyLevel()
            trackingProvider.addPositionCallback(positionTrackingTmp)
        }
        checkoutWarningCallbackLifeCycle()
    }

    /**
     * Flushes the monitor registered under BLUETOOTH_STATUS, if there is one.
     */
    private fun checkoutWarningCallbackLifeCycle() {
        trackingMonitors.findByType(SignalType.BLUETOOTH_STATUS, BluetoothStatusMonitor::class.java)?.flush()
    }

    /**
     * The tailored collector is set up before the common listeners are started.
     */
    private fun startCheckingOut(launchType: TrackerProcessor.LaunchType) {
        Log.d(TAG, "startCheckingOut")
        startTailoredCheckout()
        startCommonTracking(launchType)
    }

    /**
     * Removes one reason, saves the record and closes once the set is empty. For example, with
     * only NO_CHECKOUT_LOCATION left, clearing it leads to sendCloseEvent. Removing a reason that
     * is not in the set still saves, and it closes if the set is already empty.
     */
    fun clearCheckoutReason(checkingOutReason: JourneyTracking.CheckingOutReason) {
        Log.d(TAG, "clearCheckoutReason")
        trackerData = trackerData.copy(checkingOutReasons = trackerData.checkingOutReasons.minus(checkingOutReason))

        setTrackerAndNotify()
        if (trackerData.checkingOutReasons.isEmpty()) {
            sendCloseEvent()
        }
    }

    /**
     * Replaces any earlier callback; only the last one set is invoked.
     */
    fun setOnCompleteCall(onCompleteCall: () -> Unit) {
        this.onCompleteCall = onCompleteCall
    }

    /**
     * Events that arrive after the tracker is CLOSED are dropped.
     */
    override fun addTrackingEvent(trackingEvent: TrackingEvent) {
        if (TrackerState.CLOSED != trackerData.state) {
            trackingEventBuffer.add(trackingEvent)
        }
    }

    /**
     * The power monitor is handled before the idle event is buffered.
     */
    private fun onTrackingIdleEvent(it: DataEvent) {
        getPowerMonitor()?.handle()
        trackingEventBuffer.add(it)
    }

    /**
     * Beacons are matched by the string form of the configured UUIDs. Each match becomes a
     * single-beacon event sent to the current listener, and the event is dropped if the listener
     * is null. The job runs until stopBeaconScanMonitor cancels it.
     */
    private fun startBeaconScanMonitor(scanning: BeaconScanning) {
        beaconScanJob = sdkScope.launch {
            val uuids = scanning.uuids.map { it.toString() }
            // Only beacons with a configured UUID are turned into scan events
            beaconFlow
                .filter { uuids.contains(it.uuid) }
                .map { BeaconScanEvent(listOf(it), TrackingEventSource.APP, serverClock.now()) }
                .onEach { getBeaconScanListener()?.onBeaconScanEvent(it) }
                .collect()
        }
    }

    /**
     * Accuracy starts at HIGH and is reset by onLifeCycleEvent. Each position is buffered and then
     * calls start on the location-outdated manager.
     */
    class PositionTracking(
        private val trackingEventBuffer: TrackingEventBuffer,
        private val locationOutdatedManager: LocationOutdatedManager
    ) : AccuracyLevelProvider {
        override var accuracyLevel: PositioningAccuracyLevel = PositioningAccuracyLevel.HIGH

        override fun onPosition(event: PositionEvent) {
            trackingEventBuffer.add(event)
            locationOutdatedManager.start()
        }
    }

    /**
     * Activity errors are only logged and never reach the buffer.
     */
    class ActivityTracking(private val trackingEventBuffer: TrackingEventBuffer) : ActivityListener {
        override fun onActivityEvent(activityEvent: ActivityEvent) {
            trackingEventBuffer.add(activityEvent)
        }

        override fun onError(exception: Exception) {
            Log.d(TAG, "UserActivityListener onError", exception)
        }
    }

    /**
     * Every power event is buffered unchanged.
     */
    class PowerTracking(private val trackingEventBuffer: TrackingEventBuffer) : PowerListener {
        override fun onPowerEvent(powerEvent: PowerEvent) {
            trackingEventBuffer.add(powerEvent)
        }
    }
}
