/*
 * Manages the life of a tracker. It starts and binds a foreground tracking service, checks
 * trackers in through an HTTP adapter, and keeps them in SQLite stores. It runs one
 * TrackingService processor for each open tracker. All work goes through the inner StateMachine:
 * actions passed to postToTrackerThread wait in a queue while the service starts, then go to the
 * bound service's CallbackPoster once TrackerServiceConnection reports it. If the start fails,
 * they wait in an Error state until a lifecycle ACTIVATED event retries. Check-in flows through
 * requestCheckIn, storeCheckedInTracker and updateTrackerProcessor, and a posted
 * createTrackerProcessor finishes it. stopTracking reconciles local trackers with the backend's
 * active tracker. Listeners hear of tracker changes on the main dispatcher.
 */
package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.notification.ServiceNotificationFactory
import com.zalririx.sdk.internal.ApiException2
import com.zalririx.sdk.internal.Beacon
import com.zalririx.sdk.internal.CallbackPoster
import com.zalririx.sdk.internal.CheckInApi
import com.zalririx.sdk.internal.CheckoutWarningScheduler
import com.zalririx.sdk.internal.CommunityCoroutineApi
import com.zalririx.sdk.internal.CoroutineDispatchers
import com.zalririx.sdk.internal.CountdownTimer
import com.zalririx.sdk.internal.DispatcherProvider
import com.zalririx.sdk.internal.ElapsedTimer
import com.zalririx.sdk.internal.FlushResult
import com.zalririx.sdk.internal.HandlerRegistry
import com.zalririx.sdk.internal.JourneyEventSubmitter
import com.zalririx.sdk.internal.LifeCycleListener
import com.zalririx.sdk.internal.SdkStateMarker as LifeCycleObserver
import com.zalririx.sdk.internal.LocationOutdatedMonitor
import com.zalririx.sdk.internal.ObservableWarnings
import com.zalririx.sdk.internal.PlayServicesInfo
import com.zalririx.sdk.internal.SignalType
import com.zalririx.sdk.internal.StateChangeEvent
import com.zalririx.sdk.internal.StuckDetectorFactory
import com.zalririx.sdk.internal.SuspendActions
import com.zalririx.sdk.internal.TrackerActiveMonitor
import com.zalririx.sdk.internal.TrackerController
import com.zalririx.sdk.internal.TrackerController2
import com.zalririx.sdk.internal.TrackerDataStore
import com.zalririx.sdk.internal.TrackingEventBufferImpl as TrackerEventBufferImpl
import com.zalririx.sdk.internal.TrackerEventSink
import com.zalririx.sdk.internal.TrackerEventStore
import com.zalririx.sdk.internal.TrackerEventListener
import com.zalririx.sdk.internal.TrackerState2
import com.zalririx.sdk.internal.Tracker2
import com.zalririx.sdk.internal.PositionMonitor
import com.zalririx.sdk.internal.SensorDataCollector
import com.zalririx.sdk.internal.WakeLockManager
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The constructor only stores its collaborators, and the init block makes this instance the
 * journey-end callback of trackerActiveMonitor. initialState defaults to Idle, so no service is
 * started until the first posted action.
 */
internal class TrackersManager(
    private val context: Context,
    private val trackerHttpAdapter: CheckInApi,
    private val trackerSqliteAdapter: TrackerDataStore,
    private val eventsSqliteAdapter: TrackerEventStore,
    private val trackingMonitors: HandlerRegistry,
    private val beaconFlow: SharedFlow<Beacon>,
    private val heartbeatMonitor: CountdownTimer,
    private val checkoutWarningMonitor: CheckoutWarningScheduler,
    private val locationOutdatedManager: LocationOutdatedMonitor,
    private val warningManager: ObservableWarnings,
    private val sensorDataCollector: SensorDataCollector,
    private val positionStrategyHandlerFactory: StuckDetectorFactory,
    private val sdkScope: CoroutineScope,
    private val serverClock: TrackerController,
    private val flushResults: Flow<FlushResult>,
    private val trackerActiveMonitor: TrackerActiveMonitor,
    private val trackingParametersAdapter: CommunityCoroutineApi,
    private val telemetryService: JourneyEventSubmitter,
    private val lifeCycleMonitor: LifeCycleListener,
    private val deviceInfo: PlayServicesInfo,
    private val motionDataRepository: SuspendActions,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
    private val dispatcherProvider: DispatcherProvider = CoroutineDispatchers(),
    initialState: ManagerState = ManagerState.Idle,
) : TrackerController2 {

    companion object {
        private const val TAG = "c"
    }

    /**
     * Processor of the currently open tracker, or null when none is open. Only
     * createTrackerProcessor sets it. updateTrackerProcessor clears it when the tracker is null or
     * CLOSED.
     */
    private var trackerProcessor: TrackerProcessor? = null
    /**
     * Single listener set by addEventListener, and a later call replaces the earlier one. It is
     * handed to each new TrackingService and is also cast to Tracker2 to build the TrackerCreated
     * and TrackerResumed events.
     */
    private var trackerDataListener: TrackerEventSink? = null
    /**
     * The same connection instance is used for every bind and unbind, so unbindService in
     * stopTrackerService releases the binding made in startTrackingService.
     */
    private val serviceConnection = TrackerServiceConnection()

    private val stateMachine = StateMachine(initialState)

    /**
     * Registered only after a failed service start puts the state machine in Error. An ACTIVATED
     * lifecycle event then retries the start through TrackerEvent.Activated, and any other
     * lifecycle state is ignored.
     */
    private val lifeCycleListener = LifeCycleObserver { event ->
        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED) {
            stateMachine.handleEvent(TrackerEvent.Activated)
        }
    }

    val currentTrackerProcessor: TrackerProcessor?
        get() = trackerProcessor

    /**
     * Custom notification from setServiceNotification. When it is null, updateNotification falls
     * back to one built by the application, if the application implements
     * ServiceNotificationFactory.
     */
    private var notification: Notification? = null

    val serviceNotification: Notification?
        get() = notification

    /**
     * Keeps the notification for later service starts. In every state other than Idle, Error
     * included, it is also shown at once.
     */
    override fun setServiceNotification(notification: Notification) {
        this.notification = notification
        if (stateMachine.state != ManagerState.Idle) {
            updateNotification(notification)
        }
    }

    /**
     * Registering here means trackerActiveMonitor can call back into this controller from the
     * moment the manager exists.
     */
    init {
        trackerActiveMonitor.setJourneyEndCallback(this)
    }

    /**
     * Starts the tracking service and binds to it with BIND_AUTO_CREATE, so
     * TrackerServiceConnection receives the service and moves the state machine to Running. The
     * result is false only when startForegroundService throws IllegalStateException, which the
     * state machine turns into its Error state. Any custom notification gets the current time as
     * its when value and travels in the custom_notification extra.
     */
    private fun startTrackingService(): Boolean {
        val trackingServiceIntent = Intent(context, TrackingServiceImpl::class.java)
        serviceNotification?.let {
            it.`when` = System.currentTimeMillis()
            trackingServiceIntent.putExtra("custom_notification", it)
        }
        WakeLockManager.acquireWakeLock("zalririx::tracking", context)

        // From API 26 on the service is started as a foreground service.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(trackingServiceIntent)
                // Success telemetry is sent without waiting. The failure branch below uses
                // runBlocking, so that event is submitted before false is returned.
                sdkScope.launch { sendServiceStartTelemetry(null) }
                context.bindService(trackingServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                true
            } catch (e: IllegalStateException) {
                runBlocking { sendServiceStartTelemetry(e) }
                false
            }
        } else {
            // Exceptions are not caught on older versions.
            context.startService(trackingServiceIntent)
            context.bindService(trackingServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            true
        }
    }

    /**
     * Resumes the most recently checked-in local tracker at once, then asks the backend for its
     * active tracker. An owned remote tracker becomes the reference for cleaning up local data. A
     * tracker that is not owned is reported as an error, which also sends Stop, and
     * trackerActiveMonitor starts monitoring. Any HTTP failure goes to handleFailure. Example:
     * with local trackers checked in at 1000 and 2000 ms, the one at 2000 resumes first.
     */
    private fun restoreTrackers() {
        val localTrackerDataSet = trackerSqliteAdapter.getActiveTrackers()
        val latestLocalTrackerData = findLatestTracker(localTrackerDataSet)
        latestLocalTrackerData?.let { localTrackerData ->
            val currentTracker = trackerDataListener as? Tracker2
            // The resume is announced only when the listener is also a Tracker2.
            currentTracker?.let { stateChangeEventListener(StateChangeEvent.TrackerResumed(it)) }
            updateTrackerProcessor(localTrackerData, TrackerProcessor.LaunchType.RESUMED)
        }

        trackerHttpAdapter.checkIn(object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(response: TrackerDataRest) {
                if (!response.owned) {
                    val error = ApiException2(
                        67207185,
                        "tracking token does not match tracking token"
                    )
                    reportError(error)
                    trackerActiveMonitor.startMonitoringTracker()
                } else {
                    trackerActiveMonitor.stopMonitoringTracker()
                    Log.d(TAG, "getActiveTracker() onSuccess trackerId=${response.id}")
                    // The remote tracker is the reference: local entries with other ids are
                    // removed, and a local copy with the same id, or the remote one, is resumed.
                    removeTrackerAndResume(localTrackerDataSet, response.toDomain())
                }
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                Log.d(
                    TAG,
                    "getActiveTracker() onFailure=${errorResponse.status}" + " ${errorResponse.message} localTrackerDataSet=${localTrackerDataSet.toString()}"
                )
                handleFailure(localTrackerDataSet, errorResponse)
            }
        })
    }

    /**
     * Undoes startTrackingService. It drops the ACTIVATED retry listener, detaches the position
     * collector from the tracker's event buffer, then unbinds and stops the service. unbindService
     * throws IllegalArgumentException when nothing is bound, for example after a failed start.
     * That case is only logged, and stopService in the same try is then not reached.
     */
    private fun stopTrackerService() {
        lifeCycleMonitor.removeListener(lifeCycleListener)
        registerPositionCollector(null)
        try {
            context.unbindService(serviceConnection)
            context.stopService(Intent(context, TrackingServiceImpl::class.java))
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "stopService failed", e)
        }
    }

    /**
     * From Starting, Running or Error this moves the state machine to Idle and stops the service.
     * In Idle it is only logged.
     */
    fun sendStopEvent() {
        stateMachine.handleEvent(TrackerEvent.Stop)
    }

    /**
     * In Running, the action goes straight to the service's poster. In Starting or Error it is
     * queued. In Idle it becomes the first queued action and the service is started. Queued
     * actions run in posting order once the service connects.
     */
    fun postToTrackerThread(action: () -> Unit) = stateMachine.handleEvent(TrackerEvent.Execute(action))

    /**
     * The HTTP call itself happens inside the posted action, so check-in waits for the tracking
     * service to be bound.
     */
    override fun checkIn(checkInParams: CheckInParamsWithPositions) {
        Log.d(TAG, "CreateTracker process started")
        postToTrackerThread {
            requestCheckIn(checkInParams)
        }
    }

    /**
     * Closes the current processor, if any, with checkoutReason on the tracking service's thread.
     * runBlocking lets the posted plain function call the suspending close.
     */
    override fun checkOut(
        data: TrackerData?,
        checkoutReason: CheckoutReason,
    ) {
        postToTrackerThread {
            runBlocking {
                trackerProcessor?.close(checkoutReason)
            }
        }
    }

    /**
     * Posts a user-action checkout of the current processor. createNewTrackerData is passed on to
     * TrackerProcessor.checkOut once the tracker ids match.
     */
    override fun updateTracker(
        data: TrackerData?,
        createNewTrackerData: Boolean,
    ) {
        postToTrackerThread {
            runBlocking {
                checkoutWithProcessor(data, createNewTrackerData)
            }
        }
    }

    override fun addEventListener(trackerDataListener: TrackerEventSink) {
        this.trackerDataListener = trackerDataListener
    }

    /**
     * Submits a TrackerResume telemetry event with the elapsed process time. It then runs
     * restoreTrackers, which resumes local data and reconciles it with the backend.
     */
    override fun stopTracking() {
        sdkScope.launch {
            telemetryService.submitEvent(TelemetryEvent(TelemetryEvent.Type.TrackerResume,
                Instant.now(), mapOf("processTime" to ElapsedTimer.elapsedMillis().toString())))
        }
        restoreTrackers()
    }

    /**
     * Events are dropped while no processor is open.
     */
    override fun handleTrackingEvent(trackingEvent: TrackingEvent) {
        trackerProcessor?.addTrackingEvent(trackingEvent)
    }

    /**
     * Posts n, or when n is null a notification from the application's ServiceNotificationFactory,
     * always under one fixed id, so each call replaces the one shown before. When neither exists,
     * nothing is shown.
     */
    fun updateNotification(n: Notification?) {
        val factory = context.applicationContext as? ServiceNotificationFactory
        (n ?: factory?.createServiceNotification())?.let {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(10101, it)
        }
    }

    /**
     * Runs on sdkScope. A failure made from a throwable resumes the latest local tracker, and with
     * none stored, updateTrackerProcessor sends Stop. Any other failure first subscribes to
     * flushResults. With no local tracker it continues with none. With a local tracker and status
     * 404 it continues that tracker. Other statuses with a local tracker do nothing more.
     */
    private fun handleFailure(
        localTrackerDataSet: MutableSet<TrackerData>,
        errorResponse: ErrorResponseInternal,
    ) {
        sdkScope.launch {
            val latestLocalTracker = findLatestTracker(localTrackerDataSet)

            if (errorResponse.isMadeFromThrowable()) {
                updateTrackerProcessor(latestLocalTracker, TrackerProcessor.LaunchType.RESUMED)
            } else {
                // Listen for the results of on-going flushes
                job?.cancel()
                // Cancelling the previous job keeps a single flushResults collector alive across
                // repeated failures.
                job = flushResults.onEach { handleFlushResult(it) }.launchIn(sdkScope)

                if (latestLocalTracker == null) {
                    // No tracker on the backend, no tracker locally.
                    // Continue with no tracker
                    updateTrackerProcessor(null, TrackerProcessor.LaunchType.CONTINUED)
                } else {
                    when (errorResponse.status) {
                        404 -> {
                            // No tracker on the backend yet, a tracker is locally available
                            // Continue with the local tracker to sync with the backend
                            continueTracker(latestLocalTracker, localTrackerDataSet)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the processor for the latest local tracker directly, without the posted path, under
     * createTrackerProcessor's lock. It then posts a BACKEND_AUTO_CLOSE checkout, which closes
     * that processor on the service's thread.
     */
    private fun continueTracker(
        latestLocalTracker: TrackerData,
        localTrackerDataSet: MutableSet<TrackerData>,
    ) {
        createTrackerProcessor(latestLocalTracker, TrackerProcessor.LaunchType.CONTINUED)
        // Check out the latest local tracker as closed by the backend
        checkOut(findLatestTracker(localTrackerDataSet), CheckoutReason.BACKEND_AUTO_CLOSE)
    }

    /**
     * Only late-event completion, done or failed, is acted on. Listeners get a FlushingEvent named
     * after the state, and the tracker is recorded as checked out. Every other flush state is
     * ignored.
     */
    fun handleFlushResult(flushResult: FlushResult) {
        when (flushResult.flushEventType) {
            TrackerState2.LATE_EVENT_DONE, TrackerState2.LATE_EVENT_FAILED -> {
                stateChangeEventListener(StateChangeEvent.FlushingEvent(flushResult.flushEventType.name))
                recordTrackerCheckout(flushResult.trackerId)
            }
            else -> {} // no op
        }
    }

    /**
     * Looks the id up among the active local trackers, and an unknown id does nothing. A tracker
     * not yet CLOSED gets checkedOutAt from serverClock, and its events and row are then removed.
     * The copy changes only checkedOutAt, so such a tracker still counts as open and is scheduled
     * again with CONTINUED. A CLOSED one makes updateTrackerProcessor clear the processor and send
     * Stop.
     */
    fun recordTrackerCheckout(trackerId: TrackerId) {
        val localTrackerDataSet = trackerSqliteAdapter.getActiveTrackers()
        findTracker(localTrackerDataSet, trackerId)?.let {
            val updatedTracker =
                if (it.state != TrackerState.CLOSED) {
                    it.copy(checkedOutAt = serverClock.now().time)
                } else it

            removeTrackerAndFlush(updatedTracker)
            updateTrackerProcessor(updatedTracker, TrackerProcessor.LaunchType.CONTINUED)
        }
    }

    /**
     * A row id above -1 counts as stored. On success this announces TrackerCreated, refreshes
     * motion data, saves an environment event and schedules the processor with CHECKED_IN. It then
     * saves the positions collected before check-in as events of the new tracker. A failed save
     * reports an error, which also sends Stop.
     */
    private fun storeCheckedInTracker(
        checkInParams: CheckInParamsWithPositions,
        trackerData: TrackerData,
    ) {
        Log.d(TAG, "CreateTracker POST to server with success")

        val rowId = trackerSqliteAdapter.saveTracker(trackerData)
        if (rowId > -1) {
            val currentTracker = trackerDataListener as? Tracker2
            currentTracker?.let { stateChangeEventListener(StateChangeEvent.TrackerCreated(it)) }

            // runBlocking makes the motion data refresh finish before the environment event is
            // saved and the processor start is scheduled.
            runBlocking { motionDataRepository.refresh() }

            recordEnvironmentData(trackerData.id)
            Log.d(TAG, "CreateTracker trackerData stored locally with success")
            updateTrackerProcessor(trackerData, TrackerProcessor.LaunchType.CHECKED_IN)

            // Store recent position events
            checkInParams.collectedRecentPositions.forEach {
                eventsSqliteAdapter.saveEvent(trackerData.id, it)
            }
        } else {
            Log.e(TAG, "CreateTracker unable to store trackerData locally")
            reportError(
                ApiException2(-1, "unable to store trackerData in the local db")
            )
        }
    }

    override fun toString(): String {
        return "TrackersManager"
    }

    /**
     * An ALREADY_EXISTS error triggers stopTracking, which restores the tracker the backend
     * already has. The error is reported in every case, and reportError also sends Stop to the
     * state machine.
     */
    private fun handleCreateTrackerError(errorResponse: ErrorResponseInternal) {
        Log.e(TAG, "CreateTracker POST to server failed: ${errorResponse.message}")

        val apiException = ApiException2(errorResponse)
        // If the tracker already exists, restore the trackers from the backend
        if (apiException.errorType == com.zalririx.sdk.internal.ApiException.ApiErrorType.ALREADY_EXISTS) {
            stopTracking()
        }
        reportError(apiException)
    }

    /**
     * Saves an app-sourced DataEvent named environment with the Play services version name and
     * code, timestamped by serverClock, under the given tracker id.
     */
    private fun recordEnvironmentData(trackerId: TrackerId) {
        val json = buildJsonObject {
            put("playServicesVersionName", deviceInfo.versionName)
            put("playServicesVersionCode", deviceInfo.versionCode)
        }
        val dataEvent = DataEvent("environment", json, TrackingEventSource.APP, serverClock.now())
        eventsSqliteAdapter.saveEvent(trackerId, dataEvent)
    }

    /**
     * First local tracker with the id, or null when the set holds none.
     */
    private fun findTracker(
        localTrackerData: Set<TrackerData>,
        trackerId: TrackerId,
    ) = localTrackerData.firstOrNull { it.id == trackerId }

    /**
     * Hands the exception, with null tracker data, to the listener on the main dispatcher. It then
     * sends Stop on the calling thread without waiting for that launch. With no listener, only the
     * stop happens.
     */
    fun reportError(exception: ApiException2) {
        val dataListener = trackerDataListener
        dataListener?.let {
            sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                Log.e(TAG, "sendFailEvent: Notify tracker data listener! hashcode=${it.hashCode()}")
                dataListener.sendTrackerData(
                    null,
                    exception
                )
            }
        }
        sendStopEvent()
    }

    /**
     * An open tracker, meaning non-null and not CLOSED, schedules a processor start with reason.
     * Otherwise the processor reference is cleared at once and Stop is sent from the main
     * dispatcher. If a listener was set at call time, it then receives the open tracker or
     * TrackerDataPreCheckIn.
     */
    private fun updateTrackerProcessor(
        updatedTracker: TrackerData?,
        reason: TrackerProcessor.LaunchType,
    ) {
        // Captured before the branches, so the null check below uses the listener present at call
        // time.
        val dataListener = trackerDataListener

        if (updatedTracker != null && updatedTracker.state != TrackerState.CLOSED) {
            scheduleTrackerProcessorStart(updatedTracker, reason)
        } else {
            trackerProcessor = null
            sdkScope.launch(dispatcherProvider.mainDispatcher()) {
                sendStopEvent()
            }
        }

        dataListener?.let {
            val currentTracker =
                if (updatedTracker != null && updatedTracker.state != TrackerState.CLOSED) {
                    updatedTracker
                } else {
                    // No open tracker left
                    TrackerDataPreCheckIn
                }
            notifyTrackerDataChanged(currentTracker)
        }
    }

    /**
     * trackerDataListener is read again when the main dispatcher runs the block, so a listener
     * replaced in between receives the update.
     */
    private fun notifyTrackerDataChanged(currentTracker: TrackerDataX) {
        sdkScope.launch(dispatcherProvider.mainDispatcher()) {
            trackerDataListener?.sendTrackerDataX(currentTracker)
        }
    }

    /**
     * Points the stuck detector and, if one is registered for SignalType.POSITION, the position
     * monitor at positionListener. A null value detaches both, as stopTrackerService does.
     */
    private fun registerPositionCollector(positionListener: TrackerEventListener?) {
        positionStrategyHandlerFactory.setDetector(positionListener)
        val positionMonitor = trackingMonitors.findByType(SignalType.POSITION, PositionMonitor::class.java)
        positionMonitor?.eventSink = positionListener
    }

    /**
     * A null exception gives result=success. Otherwise it gives result=failure plus its message,
     * which is empty when the message is null. processTime is added and a ServiceStart event is
     * submitted. Example: an exception with message X yields result=failure, message=X and
     * processTime.
     */
    private suspend fun sendServiceStartTelemetry(e: IllegalStateException?) {
        val result = e?.run {
            mapOf(
                "result" to "failure",
                "message" to (message ?: "")
            )
        } ?: mapOf("result" to "success")

        val telemetryAttributes = result.plus(Pair("processTime", ElapsedTimer.elapsedMillis().toString()))
        telemetryService.submitEvent(TelemetryEvent(
                TelemetryEvent.Type.ServiceStart,
                Instant.now(),
                telemetryAttributes))
    }


    /**
     * Logs identity hashes of the manager, listener, tracker and current processor, along with the
     * thread id. It then posts createTrackerProcessor, so the processor is built through the
     * tracking service and only after the service has started.
     */
    private fun scheduleTrackerProcessorStart(
        updatedTracker: TrackerData,
        startReason: TrackerProcessor.LaunchType,
    ) {
        Log.d(
            TAG,
            "startTrackerProcessor()" +
                    " hash=${hashCode()}" +
                    " thread=${Thread.currentThread().id}" +
                    " trackerDataListener=${trackerDataListener?.hashCode() ?: 0}" +
                    " trackerData=${updatedTracker.hashCode()}" +
                    " trackerDataId=${updatedTracker.id.value()}" +
                    " trackerProcessor hash=${trackerProcessor?.hashCode().toString()}"
        )
        postToTrackerThread {
            createTrackerProcessor(updatedTracker, startReason)
        }
    }

    /**
     * Sends the check-in together with its collected positions. On success the caller's
     * continuation resumes with null before the tracker is stored. On failure it resumes with a
     * CheckInError before handleCreateTrackerError runs.
     */
    private fun requestCheckIn(checkInParams: CheckInParamsWithPositions) {
        trackerHttpAdapter.checkInWithPositions(checkInParams, object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(response: TrackerDataRest) {
                checkInParams.continuation.resume(null)
                storeCheckedInTracker(
                    checkInParams,
                    response.toDomain()
                )
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                // Known error codes map to CheckInError cases. The Insolvent reason and the
                // UserInfoRequired list come from the response data and are null when data or the
                // key is missing, or when the value has another JSON type. Reasons and properties
                // not listed become Other with the raw string.
                val knownError = when (errorResponse.code) {
                    67207172 ->
                        CheckInError.Insolvent(
                            errorResponse.data?.getJsonString("reason")?.let { reason ->
                                when (reason) {
                                    "unsettledTransactions" -> CheckInError.Insolvent.UnsettledTransactions
                                    "invalidPaymentMethodForSelectedRegion" -> CheckInError.Insolvent.InvalidPaymentMethodForSelectedRegion
                                    else -> CheckInError.Insolvent.Other(reason)
                                }
                            }
                        )
                    67240449 -> CheckInError.UserAgeMismatch

                    67174656 ->
                        CheckInError.UserInfoRequired(
                            errorResponse.data?.getJsonStringList("required")
                                ?.map { property ->
                                    when (property) {
                                        "dateOfBirth" -> CheckInError.UserInfoRequired.DateOfBirth
                                        "name" -> CheckInError.UserInfoRequired.Name
                                        else -> CheckInError.UserInfoRequired.Other(property)
                                    }
                                }
                        )
                    67240450 -> CheckInError.UserHasFullPass

                    else -> null
                }
                // A network error wins over any matched code, and the !! relies on network errors
                // carrying a throwable. Anything unmatched becomes Unknown, which keeps status,
                // code, message, the data as text and the throwable.
                val checkInError = if (errorResponse.kind == ErrorResponseInternal.Kind.NETWORK_ERROR) {
                    CheckInError.Network(errorResponse.throwable!!)
                } else {
                    knownError ?: CheckInError.Unknown(
                        status = errorResponse.status,
                        code = errorResponse.code,
                        message = errorResponse.message,
                        data = errorResponse.data?.toString(),
                        debugThrowable = errorResponse.throwable
                    )
                }
                checkInParams.continuation.resume(checkInError)
                handleCreateTrackerError(errorResponse)
            }
        })
    }

    /**
     * Checks out only when data's id equals the current processor's tracker id. A missing
     * processor, null data or a different id reports Tracker Processor Not Found, which also sends
     * Stop. Example: a processor for tracker A and data for tracker B gives that error.
     */
    private suspend fun checkoutWithProcessor(
        data: TrackerData?,
        createNewTrackerData: Boolean,
    ) {
        val currentTrackerDataId = trackerProcessor?.trackerData?.id
        val dataId = data?.id

        if (currentTrackerDataId == null || dataId == null || currentTrackerDataId != dataId) {
            Log.e(TAG, "Checkout: no tracker service found for the trackerData")
            reportError(ApiException2(-1, "Tracker Processor Not Found"))
        } else {
            Log.d(TAG, "Checkout: trackerId: $dataId")
            trackerProcessor?.checkOut(
                createNewTrackerData,
                CheckoutReason.USER_ACTION
            )
        }
    }

    /**
     * Builds a processor only when the tracker id differs from the current one, and the same id is
     * a no-op. The new TrackingService gets an event buffer tied to the tracker id, which also
     * receives position events. It becomes trackerProcessor before it starts. When it completes,
     * it sends Stop and gives the listener TrackerDataPreCheckIn.
     */
    private fun createTrackerProcessor(
        updatedTracker: TrackerData,
        startReason: TrackerProcessor.LaunchType,
    ) {
        // Locking on the manager guards the compare-and-replace of trackerProcessor. It is reached
        // both from posted actions and from continueTracker on sdkScope.
        synchronized(this) {
            if (isDifferentFromCurrent(updatedTracker)) {
                Log.d(TAG, "startTrackerProcessor: Create a new TrackerProcessor")
                val eventSink = TrackerEventBufferImpl(eventsSqliteAdapter, updatedTracker.id)

                // Let the position collector feed the tracker's event sink
                registerPositionCollector(eventSink)

                val trackingService =
                    TrackingService(
                        context,
                        serverClock,
                        trackingMonitors,
                        beaconFlow,
                        checkoutWarningMonitor,
                        heartbeatMonitor,
                        trackerSqliteAdapter,
                        eventSink,
                        sensorDataCollector,
                        updatedTracker,
                        sdkScope,
                        locationOutdatedManager,
                        trackerDataListener,
                        flushResults,
                        warningManager,
                        trackingParametersAdapter,
                        telemetryService,
                        motionDataRepository,
                        stateChangeEventListener
                    )

                trackerProcessor = trackingService

                eventSink.onTrackingUpdate(trackingService)
                trackingService.startTracking(startReason)
                trackingService.setOnCompleteCall {
                    this@TrackersManager.sendStopEvent()
                    trackerDataListener?.sendTrackerDataX(TrackerDataPreCheckIn)
                }
            } else {
                Log.w(
                    TAG,
                    "trackerProcessor already exists -> no need to start tracker processor"
                )
            }
        }
    }

    /**
     * Also true when there is no processor, because the id is then compared with null.
     */
    private fun isDifferentFromCurrent(updatedTracker: TrackerData) =
        updatedTracker.id != trackerProcessor?.trackerData?.id

    /**
     * Splits local trackers into those with the reference id and the rest, and the rest lose their
     * events and rows. If no local row has the reference id, the reference is saved and resumed.
     * Otherwise the stored copy is resumed. Example: local A and B with remote B removes A and
     * resumes the local B.
     */
    private fun removeOtherTrackers(
        localTrackerData: MutableSet<TrackerData>,
        latestLocalTrackerData: TrackerData,
    ) {
        val (latestLocalTrackers, oldLocalTrackers) = localTrackerData.partition { trackerDataX ->
            (trackerDataX.id == latestLocalTrackerData.id)
        }

        oldLocalTrackers.forEach {
            removeTrackerAndFlush(it)
        }
        if (latestLocalTrackers.isEmpty()) {
            trackerSqliteAdapter.saveTracker(latestLocalTrackerData)
            updateTrackerProcessor(latestLocalTrackerData, TrackerProcessor.LaunchType.RESUMED)
        } else {
            updateTrackerProcessor(latestLocalTrackers.first(), TrackerProcessor.LaunchType.RESUMED)
        }
    }

    /**
     * Events are cleared before the tracker row is removed, then the call blocks on a motion data
     * flush.
     */
    private fun removeTrackerAndFlush(trackerData: TrackerData) {
        eventsSqliteAdapter.clearEvents(trackerData.id)
        trackerSqliteAdapter.removeTracker(trackerData)
        runBlocking { motionDataRepository.flush() }
    }

    /**
     * Runs the reconciliation on sdkScope instead of inside the HTTP callback.
     */
    private fun removeTrackerAndResume(
        localTrackerData: MutableSet<TrackerData>,
        latestRemoteTracker: TrackerData,
    ) {
        sdkScope.launch {
            removeOtherTrackers(localTrackerData, latestRemoteTracker)
        }
    }

    /**
     * Tracker with the greatest checkedInAt in epoch milliseconds, or null for an empty set.
     */
    private fun findLatestTracker(localTrackerData: Set<TrackerData>) =
        localTrackerData.maxByOrNull { it.checkedInAt.toEpochMilli() }

    /**
     * Inputs to the state machine. Execute carries work, Stop ends the service, ServiceConnected
     * carries the bound service's poster, and Activated retries after a failed start.
     */
    sealed interface TrackerEvent {
        data class Execute(val action: () -> Unit) : TrackerEvent
        data object Stop : TrackerEvent
        data class ServiceConnected(val trackingService: CallbackPoster) : TrackerEvent
        data object Activated : TrackerEvent
    }

    /**
     * Starting and Error keep actions in posting order until a poster exists. Running keeps the
     * poster that new actions go to directly.
     */
    sealed interface ManagerState {
        data object Idle : ManagerState
        data class Starting(val actions: List<() -> Unit>) : ManagerState
        data class Running(val trackingService: CallbackPoster) : ManagerState
        data class Error(val failedActions: List<() -> Unit>) : ManagerState
    }

    /**
     * Idle starts the service on the first Execute. Starting queues actions until
     * ServiceConnected, then shows the notification and posts the queue. Running posts directly.
     * Error queues actions and waits for Activated. Stop returns every non-Idle state to Idle, and
     * any other combination is only logged.
     */
    inner class StateMachine(initialState: ManagerState) {
        var state = initialState
            private set

        @Synchronized
        fun handleEvent(event: TrackerEvent) {
            when (val currentState = state) {
                is ManagerState.Idle -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            // Starting is set before the start attempt. A failed start replaces it
                            // with Error holding the same action and registers the lifecycle
                            // listener, so ACTIVATED can retry.
                            state = ManagerState.Starting(listOf(event.action))
                            if (!startTrackingService()) {
                                state = ManagerState.Error(listOf(event.action))
                                lifeCycleMonitor.addListener(lifeCycleListener)
                            }
                        }

                        is TrackerEvent.Stop,
                        is TrackerEvent.ServiceConnected,
                        TrackerEvent.Activated -> logUnexpectedTransition(currentState, event)
                    }
                }

                is ManagerState.Starting -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            state = ManagerState.Starting(currentState.actions + event.action)
                        }

                        is TrackerEvent.Stop -> {
                            state = ManagerState.Idle
                            stopTrackerService()
                        }

                        is TrackerEvent.ServiceConnected -> {
                            state = ManagerState.Running(event.trackingService)
                            // The stored notification, or the factory one, is shown as soon as the
                            // service is bound.
                            updateNotification(serviceNotification)
                            currentState.actions.forEach { event.trackingService.post(it) }
                        }

                        TrackerEvent.Activated -> logUnexpectedTransition(currentState, event)
                    }
                }

                is ManagerState.Running -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            currentState.trackingService.post(event.action)
                        }

                        is TrackerEvent.Stop -> {
                            state = ManagerState.Idle
                            stopTrackerService()
                        }

                        is TrackerEvent.ServiceConnected,
                        TrackerEvent.Activated -> logUnexpectedTransition(currentState, event)
                    }
                }

                is ManagerState.Error -> {
                    when (event) {
                        is TrackerEvent.Execute -> {
                            state = ManagerState.Error(currentState.failedActions + event.action)
                        }

                        is TrackerEvent.ServiceConnected -> logUnexpectedTransition(currentState, event)

                        TrackerEvent.Stop -> {
                            state = ManagerState.Idle
                            stopTrackerService()
                        }

                        TrackerEvent.Activated -> {
                            state = ManagerState.Starting(currentState.failedActions)
                            // A retry that fails again stays in Error with the same actions and
                            // keeps the lifecycle listener. A successful retry removes the
                            // listener.
                            if (!startTrackingService()) {
                                state = ManagerState.Error(currentState.failedActions)
                            } else {
                                lifeCycleMonitor.removeListener(lifeCycleListener)
                            }
                        }
                    }
                }
            }
        }

        private fun logUnexpectedTransition(currentState: Any, event: TrackerEvent) {
            Log.w(
                TAG,
                "Unexpected combination ${currentState.javaClass.simpleName}, ${event.javaClass.simpleName}"
            )
        }
    }

    inner class TrackerServiceConnection : ServiceConnection {

        /**
         * A binder whose getService() returns null is handled as Stop. Otherwise the service's
         * poster moves the state machine to Running. The cast expects the binder of
         * TrackingServiceImpl.
         */
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.d(TAG, "TrackerServiceConnection onServiceConnected()")

            when (val trackingService = (service as TrackingServiceImpl.LocalBinder).getService()) {
                null -> stateMachine.handleEvent(TrackerEvent.Stop)
                else -> stateMachine.handleEvent(TrackerEvent.ServiceConnected(trackingService))
            }
        }

        /**
         * Disconnection is only logged, and the state machine keeps its state.
         */
        override fun onServiceDisconnected(arg0: ComponentName) {
            Log.e(TAG, "TrackerServiceConnection onServiceDisconnected")
        }
    }

    /**
     * flushResults collector started by handleFailure. It is kept so a later failure can cancel it
     * before starting another.
     */
    private var job: Job? = null
}

/**
 * Text of the JSON primitive under key, or null when the key is missing or holds a non-primitive.
 */
private fun JsonObject.getJsonString(key: String) = (get(key) as? JsonPrimitive)?.content

/**
 * Content of each element of the JSON array under key, or null when the key is missing or holds no
 * array.
 */
private fun JsonObject.getJsonStringList(key: String) =
    (get(key) as? JsonArray)?.map { it.jsonPrimitive.content }
