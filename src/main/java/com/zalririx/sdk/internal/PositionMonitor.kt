/*
 * Drives one location provider for a set of listeners that each ask for an accuracy level, and
 * decides when lookups run, at what accuracy and from which source. Registering the first
 * listener, explicit starts and accuracy changes all go through start(), which checks lookup
 * availability and permission before launching a coroutine that retries startPositioning.
 * Positions come back through positionsCallback, are logged and checked by the location guard,
 * then reach listeners, the presence detector and the active background accuracy strategy. Status
 * changes are de-duplicated before reaching status listeners, and failures go to the event sink
 * and to telemetry. Start, stop, provider switching and listener registration take the monitor's
 * own lock, with the listener set's lock nested inside it.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.StationLookupManagementError
import com.zalririx.sdk.api.services.PositionResolvableExceptionListener
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal open class PositionMonitor(
    private val positionProviderFactory: LocationProviderSelector,
    private val serverClock: TrackerController,
    private val locationVerifier: MockLocationGuard,
    private val positionStrategyHandlerFactory: StuckDetectorFactory,
    private val zalririxSdkParameters: ZalririxSdkParameters,
    private val telemetryService: JourneyEventSubmitter,
    private val sdkScope: CoroutineScope,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) : PositionProvider {

    /**
     * Supplies the current journey state; as a lateinit it must be assigned before start,
     * isLocationAvailable or any callback that reads it.
     */
    lateinit var currentJourneyState: () -> JourneyStateWithTracker
    /**
     * Read only by updateStrategy to choose which background accuracy strategy should be active
     * while tracking.
     */
    lateinit var backgroundHighAccuracyStrategyName: () -> BackgroundHighAccuracyStrategyName
    /**
     * Explicit lookup override set by checkStationLookup; null means availability follows the
     * journey state and the quick-start parameter.
     */
    private var lookupEnabled: Boolean? = null

    /**
     * Optional receiver for batch-count and failure tracking events; when null those events are
     * skipped, but telemetry is still sent.
     */
    open var eventSink: TrackerEventListener? = null

    // region PositionProvider fields
    // ------------------------------
    private var locationStatusListener: LocationProviderBase? = null
    /**
     * Current positioning coroutine; its completion handler clears it so cancelJob and startJob
     * only see a live job.
     */
    private var job: Job? = null
    private var strategyName: DetectionStrategy = DetectionStrategy.FUSED
    /**
     * Source derived from the strategy; switchToPositionProvider compares against it to skip a
     * swap to the same source.
     */
    private var providerType = strategyName.locationSource()
    /**
     * The factory must return a provider for the initial source; a null result makes construction
     * throw.
     */
    private var positionProvider = positionProviderFactory.createProvider(providerType)!!
    private var presenceMonitor = positionStrategyHandlerFactory.createDetector(strategyName)
    private val accuracyStrategyFactory = BackgroundAccuracyStrategyFactory(this)
    private var activeAccuracyStrategy = accuracyStrategyFactory
        .createStrategy(BackgroundHighAccuracyStrategyName.default)
    /**
     * Accuracy passed to startPositioning; listener changes, setAccuracyLevel and stop raise or
     * lower it.
     */
    private var accuracyLevel = PositioningAccuracyLevel.BALANCED
    private val statusListeners = mutableSetOf<PositionProviderStatusListener>()
    private val resolvableExceptionListeners = mutableSetOf<PositionResolvableExceptionListener>()
    /**
     * A synchronized set, because position callbacks read it while listeners register from other
     * threads; compound operations still lock it explicitly.
     */
    private val listeners = Collections.synchronizedSet(HashSet<AccuracyLevelProvider>())
    /**
     * Last status sent to status listeners; updateStatus uses it to suppress repeats.
     */
    private var positionProviderStatus = PositionProviderStatus.DISABLED
    /**
     * Epoch seconds of the last logged position, starting at construction time; logPosition
     * measures intervals from it.
     */
    private var startTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    /**
     * Set by release(); when true, every position in a delivered batch is processed instead of
     * only the newest.
     */
    private val batchingEnabled = AtomicBoolean(false)
    /**
     * Set by pause() and read on each startPositioning attempt.
     */
    private val stopRequested = AtomicBoolean(false)
    // ------------------------------
    // endregion
    private val positionsCallback: (List<PositionEvent>) -> Unit = { locations ->
        Log.d(TAG, "PositionMonitor: positionsCallback()")
        logPositionBatch(locations)

        if (batchingEnabled.get()) {
            // For a batch of three positions, batching processes all three in order; otherwise
            // only the third is processed and the other two are only counted by logPositionBatch.
            // An empty list just logs a warning.
            locations.forEach { location -> processPosition(location) }
        } else {
            locations.lastOrNull()?.let { location -> processPosition(location) }
                ?: Log.w(TAG, "PositionMonitor: lastLocation was null")
        }
    }

    override fun getType() = SignalType.POSITION

    override fun getPositionSource(): DetectionStrategy = strategyName

    private fun stopProvider() = positionProvider.cancel()

    /**
     * Replaces the strategy only while tracking and only when the configured name differs, so an
     * unchanged name keeps the existing strategy instance.
     */
    private fun updateStrategy() {
        if (!isTracking()) {
            return
        }

        val expectedStrategy = backgroundHighAccuracyStrategyName()
        val activeStrategy = activeAccuracyStrategy.getStrategyName()

        if (activeStrategy != expectedStrategy) {
            activeAccuracyStrategy = accuracyStrategyFactory.createStrategy(expectedStrategy)
        }
    }

    /**
     * Takes the level with the largest weight across registered listeners, with BALANCED as the
     * default given to maxByOrDefault; locking the set keeps the scan consistent with concurrent
     * adds and removes.
     */
    private fun computeAccuracyLevel(): PositioningAccuracyLevel =
        synchronized(listeners) {
            listeners.map { it.accuracyLevel }.maxByOrDefault(PositioningAccuracyLevel.BALANCED) { it.weight }
        }

    private fun isTracking(): Boolean {
        val state = currentJourneyState()
        return state is JourneyStateWithTracker.Tracking ||
            state is JourneyStateWithTracker.TrackingIdle
    }

    /**
     * Runs from the provider's scheduled callback and only ever raises the level, never lowers it,
     * before restarting.
     */
    private fun refreshAccuracyAndStart() {
        val newLevel = computeAccuracyLevel()
        if (accuracyLevel.weight < newLevel.weight) {
            accuracyLevel = newLevel
        }
        start()
    }

    @Synchronized
    private fun startJob() {
        // Cancelling first means a repeated start replaces the pending retry loop instead of
        // adding a second one.
        job?.cancel()
        job = sdkScope.launch {
            // Up to three attempts: a Left result returns false and triggers a retry, and a Right
            // result returns true and ends the loop.
            retryUntilTrue(3) { attempt ->
                positionProvider.startPositioning(accuracyLevel, positionsCallback, stopRequested.get())
                    .fold(
                        ifLeft = { failure ->
                            var consumed = false
                            failure.status?.let { status ->
                                updateStatus(status)
                                // When a failure's cause is resolvable, the resolution listeners
                                // get it and the failure is not reported; its status has already
                                // been applied.
                                val cause = failure.cause
                                if (cause is ResolvableApiException) {
                                    synchronized(resolvableExceptionListeners) {
                                        resolvableExceptionListeners.forEach {
                                            it.onResolvableApiException(cause)
                                        }
                                    }
                                    consumed = true
                                }
                            }
                            if (!consumed) {
                                // Failures without a status, or whose cause is not resolvable, are
                                // reported with the attempt index 0, 1 or 2.
                                reportFailure(failure, attempt)
                            }
                            false
                        },
                        ifRight = {
                            presenceMonitor.setCallback { type -> switchToPositionProvider(type) }
                            updateStatus(PositionProviderStatus.ENABLED)
                            true
                        }
                    )
            }
        }.also { newJob ->
            // Clears the reference once the job finishes or is cancelled, unless a newer job has
            // replaced it, so a later cancelJob sees no running job.
            newJob.invokeOnCompletion { if (job === newJob) job = null }
        }
    }

    /**
     * Calls action with attempt indexes 0 to times-1 and waits 15 seconds after each false result,
     * including the last; with times 3 and constant failure, the loop ends about 45 seconds after
     * it began.
     */
    private suspend fun retryUntilTrue(times: Int, action: suspend (Int) -> Boolean) {
        for (attempt in 0 until times) {
            if (action(attempt)) return
            delay(15 * 1000)
        }
    }

    /**
     * Registers for provider status updates only when lookup is available and permission is
     * granted; a missing permission has already been reported as NO_PERMISSION by checkPermission.
     */
    private fun startStatusListener() {
        if (!isLocationAvailable()) {
            Log.d(TAG, "startStatusListener requested, but ignoring because isLookupEnabled == ${isLocationAvailable()}")
        } else if (!checkPermission()) {
            return
        } else {
            positionProvider.addListener { status -> updateStatus(status) }
            Log.d(
                TAG,
                "PositionMonitor: startStatusListener() locationStatusListener=${locationStatusListener?.hashCode().toString()}"
            )
        }
    }

    /**
     * Full teardown for when no listeners remain: stop() cancels work and marks the status
     * DISABLED, then the provider itself is released.
     */
    private fun stopPositionMonitor() {
        Log.d(TAG, "PositionMonitor: stopPositionMonitor")
        stop()
        positionProvider.release()
    }

    /**
     * The job reference is cleared at once, while stopPositioning runs in a separate coroutine, so
     * this returns before the provider has stopped; failures from that call are reported with
     * attempt 0.
     */
    private fun cancelJob() {
        job?.cancel()
        job = null

        sdkScope.launch {
            positionProvider
                .stopPositioning()
                .mapLeft { failure -> reportFailure(failure) }
        }
    }

    override fun pause() {
        stopRequested.set(true)
    }

    /**
     * As a side effect, a missing permission moves the status to NO_PERMISSION, which status
     * listeners see once per change.
     */
    fun checkPermission(): Boolean {
        val hasPermission = hasLocationPermission()
        if (!hasPermission) {
            updateStatus(PositionProviderStatus.NO_PERMISSION)
        }

        return hasPermission
    }

    open fun hasLocationPermission(): Boolean = positionProvider.isPositioning()

    /**
     * Lookup is needed from check-in through check-out, including tracking and idle tracking.
     * Because this is a when expression, it must cover every journey state, so a new state won't
     * compile until it is classified here.
     */
    fun shouldLookupByJourneyState(): Boolean {
        val currentState = currentJourneyState()
        return when (currentState) {
            JourneyStateWithTracker.CheckingIn,
            is JourneyStateWithTracker.CheckingOut,
            is JourneyStateWithTracker.Tracking,
            is JourneyStateWithTracker.TrackingIdle -> {
                true
            }

            is JourneyStateWithTracker.Closed,
            is JourneyStateWithTracker.Closing,
            is JourneyStateWithTracker.NotReady,
            is JourneyStateWithTracker.Ready,
            JourneyStateWithTracker.Sync -> {
                false
            }
        }
    }

    /**
     * Every restart path goes through here; when lookup is unavailable, listeners are told that
     * stations are Disabled, and when permission is missing nothing starts.
     */
    override fun start() {
        synchronized(this) {
            if (!isLocationAvailable()) {
                Log.d(TAG, "start requested, but ignoring because isLookupEnabled == ${isLocationAvailable()}")
                stateChangeEventListener(
                    StateChangeEvent.StationsUpdated(StationsResult.Disabled)
                )
            } else if (!checkPermission()) {
                Log.d(TAG, "PositionMonitor: START -> !checkPermission()")
            } else {
                startJob()
            }
        }
    }

    override fun isActive(): Boolean = positionProvider.isAccuracyHigh()

    /**
     * The explicit override wins; with none set, lookup is allowed during the journey states
     * listed above or when quick-start lookup is configured.
     */
    override fun isLocationAvailable(): Boolean =
        lookupEnabled ?: (shouldLookupByJourneyState() || zalririxSdkParameters.quickStartStationLookup)

    private fun logPosition(location: PositionEvent) {
        // For example, a previous log at 1000 s and this one at 1030 s give an interval of 30
        // seconds, after which the baseline resets to now.
        val intervalLength = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - startTimeSec

        val msg = String.format(
            "Received position: (%s, %s, %.0f, %s), interval: %d seconds, level: <%s>",
            location.latitude,
            location.longitude,
            location.accuracy,
            location.provider,
            intervalLength,
            accuracyLevel
        )
        Log.i(TAG, msg)

        startTimeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    }

    private fun processPosition(location: PositionEvent) {
        // Every delivered position is logged, whatever the guard then decides.
        logPosition(location)
        if (!locationVerifier.isValidPosition(location)) {
            onPositionReceived(location)
            presenceMonitor.onPositionEvent(location, providerType)
        }
    }

    /**
     * Iterates a copy of the synchronized set, so listeners that register or unregister inside
     * onPosition don't disturb this round.
     */
    private fun notifyListeners(location: PositionEvent) {
        ArrayList(listeners)
            .onEach { l -> l?.onPosition(location) }
    }

    /**
     * Allowed positions mark the provider ENABLED and let the active strategy react when accuracy
     * falls short; rejected ones raise MockedPositionReceived and set RESOLUTION_REQUIRED.
     */
    fun onPositionReceived(position: PositionEvent) {
        if (this.locationVerifier.isPositionAllowed(position)) {
            notifyListeners(position)
            updateStatus(PositionProviderStatus.ENABLED)
            if (activeAccuracyStrategy.isAccuracyInsufficient(
                    accuracyLevel,
                    position,
                    isTracking()
                )
            ) {
                activeAccuracyStrategy.applyStrategy()
            }
        } else {
            Log.w(TAG, "PositionMonitor: newPositionReceived() from mock provider, will be ignored!")
            stateChangeEventListener(
                MockedPositionReceived
            )
            updateStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
        }
    }

    /**
     * Only batches of more than one position are reported; timeSpan is the milliseconds between
     * the first and last timestamps, so 1000 and 61000 give 60000.
     */
    private fun logPositionBatch(list: List<PositionEvent>) {
        if (list.size > 1) {
            // Local copy, so the null check and the call use the same sink even if the property
            // changes meanwhile.
            val eventSink = eventSink
            if (eventSink != null) {
                val timeSpan = list.last().timestamp.toEpochMilli() - list.first().timestamp.toEpochMilli()

                val data = buildJsonObject {
                    put("count", list.size)
                    put("timeSpan", timeSpan)
                }

                eventSink.onTrackingEvent(
                    DataEvent(
                        "location-count",
                        data,
                        TrackingEventSource.APP,
                        serverClock.currentTime()
                    )
                )
            }
        }
    }

    /**
     * Duplicate listeners are ignored. The first listener also starts status updates, aligns the
     * accuracy strategy and schedules a later accuracy refresh; each new listener then recomputes
     * the level and restarts. Locks are taken as monitor then listener set, the same order
     * removePositionCallback uses.
     */
    override fun addPositionCallback(listener: AccuracyLevelProvider) {
        synchronized(this) { synchronized(listeners) {
            if (listeners.add(listener)) {
                if (listeners.size == 1) {
                    startStatusListener()
                    updateStrategy()
                    positionProvider.schedule { refreshAccuracyAndStart() }
                }

                accuracyLevel = computeAccuracyLevel()
                start()
            }
        } }
    }

    /**
     * Removing an unknown listener does nothing. Removing the last one tears the monitor down;
     * otherwise a restart happens only when the level drops, as when the only listener with the
     * heaviest level leaves.
     */
    override fun removePositionCallback(listener: AccuracyLevelProvider) {
        Log.d(TAG, "unregister() listener=${listener.hashCode()} containing ${listeners.size} elements")
        synchronized(this) { synchronized(listeners) {
            if (listeners.remove(listener)) {
                if (listeners.isEmpty()) {
                    stopPositionMonitor()
                    return
                }

                val newLevel = computeAccuracyLevel()
                if (newLevel.weight < accuracyLevel.weight) {
                    accuracyLevel = newLevel
                    start()
                }
            }
        } }
    }

    /**
     * Drops every listener at once, then stops and releases the provider.
     */
    override fun onReset() {
        synchronized(listeners) { listeners.clear() }
        stopPositionMonitor()
    }

    override fun release() {
        batchingEnabled.set(true)
    }

    /**
     * Also recomputes accuracy from the remaining listeners, so the next start uses their current
     * maximum.
     */
    override fun stop() {
        synchronized(this) {
            cancelJob()
            stopProvider()
            updateStatus(PositionProviderStatus.DISABLED)
            accuracyLevel = computeAccuracyLevel()
            Log.d(TAG, "PositionMonitor: STOP | Accuracy: $accuracyLevel")
        }
    }

    /**
     * Overrides the listener-derived level until the next recomputation; start() then restarts
     * positioning with it.
     */
    override fun setAccuracyLevel(newAccuracyLevel: PositioningAccuracyLevel) {
        accuracyLevel = newAccuracyLevel
        start()
    }

    /**
     * With a positive delay, the level is computed after waiting, so it reflects the listeners
     * present at that time; a zero or negative delay starts immediately.
     */
    override fun startWithHighestAccuracyRequestedByListeners(delayMillis: Long) {
        if (delayMillis > 0) {
            sdkScope.launch {
                delay(delayMillis)
                accuracyLevel = computeAccuracyLevel()
                start()
            }
        } else {
            accuracyLevel = computeAccuracyLevel()
            start()
        }
    }

    /**
     * Does nothing for the current strategy; otherwise a new detector replaces the old one and the
     * provider switches, and the name is recorded even when the switch is skipped.
     */
    override fun addPositionListener(providerStrategy: DetectionStrategy) {
        if (this.strategyName == providerStrategy) {
            return
        }
        presenceMonitor = positionStrategyHandlerFactory.createDetector(providerStrategy)
        switchToPositionProvider(providerStrategy.locationSource())
        this.strategyName = providerStrategy
    }

    /**
     * The presence detector also calls this. It does nothing for the current source or when the
     * factory has no provider; otherwise the old provider is stopped before the swap, and the new
     * one gets status listening and a fresh startup job.
     */
    private fun switchToPositionProvider(locationSource: LocationSource) {
        if (this.providerType == locationSource) return
        val create = positionProviderFactory.createProvider(locationSource) ?: return
        stop()
        synchronized(this) {
            positionProvider = create
            providerType = locationSource
            startStatusListener()
            startJob()
        }
    }

    /**
     * Acts only when the request differs from current availability. During journey states that
     * need lookup, the change is refused with an error. Otherwise the override is stored: enabling
     * restarts positioning only if any listener exists and emits Loading, while disabling emits
     * Disabled and stops. Returns null when the change is accepted or nothing changes.
     */
    override fun checkStationLookup(enabled: Boolean): StationLookupManagementError? {
        Log.d(TAG, "currentJourneyState(): ${currentJourneyState()}")
        if (enabled != isLocationAvailable()) {
            if (shouldLookupByJourneyState()) {
                Log.e(
                    TAG, "can't change lookup state while tracker is TRACKING(${currentJourneyState}). " +
                        "Ignoring change from $lookupEnabled to $enabled"
                )
                return StationLookupManagementError.StationLookupProhibitedDuringTracking
            } else {
                lookupEnabled = enabled
                if (enabled) {
                    if (listeners.isNotEmpty() || statusListeners.isNotEmpty()) {
                        startStatusListener()
                        start()
                    }
                    stateChangeEventListener(
                        StateChangeEvent.StationsUpdated(StationsResult.Loading)
                    )
                } else {
                    stateChangeEventListener(StateChangeEvent.StationsUpdated(StationsResult.Disabled))
                    stop()
                }
            }
        }
        return null
    }


    // region Reporting & Logging
    // --------------------------

    private fun reportFailure(
        failure: Exception,
        attempt: Int = 0
    ) {
        // Only an ApiException carries a status code; for other failures the field is left out.
        val statusCode = (failure as? ApiException)?.statusCode?.toString()

        eventSink?.let {
            val message = buildJsonObject {
                put("type", "position monitor failure")
                put("exception", failure::class.simpleName)
                put("message", failure.message)
                put("attempt", attempt)

                statusCode?.let { code -> put("statusCode", code) }
            }

            it.onTrackingEvent(
                DataEvent(
                    "error",
                    message,
                    TrackingEventSource.APP,
                    serverClock.currentTime()
                )
            )
        }

        // Telemetry is sent on its own coroutine even when no event sink is set.
        sdkScope.launch {
            telemetryService.submitEvent(
                TelemetryEvent(
                    TelemetryEvent.Type.PositionMonitorFailure,
                    Instant.now(),
                    buildMap {
                        failure::class.simpleName?.let { put("error", it) }
                        failure.message?.let { put("message", it) }

                        put("attempt", attempt.toString())
                    }
                )
            )
        }
    }
    // --------------------------
    // endregion


    private fun notifyStatusListeners(
        listeners: MutableSet<PositionProviderStatusListener>,
        status: PositionProviderStatus
    ) {
        // Locks the passed set while notifying, so a registration waits until the callbacks
        // finish.
        synchronized(listeners) {
            listeners.forEach { listener -> listener.onStatusChanged(status) }
        }
    }

    /**
     * Repeated statuses are dropped; for example, ENABLED after ENABLED notifies nobody.
     */
    private fun updateStatus(status: PositionProviderStatus) {
        if (positionProviderStatus != status) {
            positionProviderStatus = status
            notifyStatusListeners(statusListeners, positionProviderStatus)
        }
    }

    /**
     * A new status listener receives only later changes, not the current status.
     */
    override fun addProviderStatusListener(listener: PositionProviderStatusListener) {
        synchronized(statusListeners) { statusListeners.add(listener) }
    }

    override fun addResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) { resolvableExceptionListeners.add(listener) }
    }

    override fun removeResolvableExceptionListener(listener: PositionResolvableExceptionListener) {
        synchronized(resolvableExceptionListeners) { resolvableExceptionListeners.remove(listener) }
    }

    companion object {
        private const val TAG = "xc"
    }
}
