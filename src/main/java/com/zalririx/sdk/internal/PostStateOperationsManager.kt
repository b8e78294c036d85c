/*
 * Registers and unregisters the listeners a journey uses as tracking changes state, decides
 * whether tracking can become ready, and arms an idle checkout. Every listener and monitor is
 * taken from the shared JourneyContext, and each register or unregister method does nothing when
 * its listener there is null. Adding and removing the position callback and the check-in listener
 * are guarded by atomic flags in that context, so repeated calls neither add twice nor remove
 * twice. Readiness requests go to JourneyStateManager, and the stations snapshot goes out through
 * stateChangeEventListener.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataPreCheckIn
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

internal class PostStateOperationsManager(
    private val journeyContext: JourneyContext,
    private val journeyStateManager: JourneyStateManager,
    private val trackingIdleTicker: TimeSource,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
) {

    private val positionRegistry = journeyContext.positionMonitor
    private val compatibilityChecker = journeyContext.compatibilityChecker
    private val stationProviderRegistry = journeyContext.stationProvider

    fun unregisterClockInfoMonitor() {
        val clockInfoListener = journeyContext.positionProvider
        Log.d(TAG, "unregisterClockInfoMonitor: $clockInfoListener")
        if (clockInfoListener != null) {
            journeyContext.clockInfoMonitor.unregister(clockInfoListener)
        }
    }

    fun unregisterConnectivityMonitor() {
        val trackingApi = journeyContext.journeyDetector
        Log.d(TAG, "unregisterConnectivityMonitor: $trackingApi")
        if (trackingApi != null) {
            journeyContext.connectivityMonitor.removeListener(trackingApi)
        }
    }

    fun unregisterLifeCycleMonitor() {
        val stateHandler = journeyContext.stateHandler
        Log.d(TAG, "unregisterLifeCycleMonitor: $stateHandler")
        if (stateHandler != null) {
            journeyContext.lifeCycleMonitor.removeListener(stateHandler)
        }
    }

    fun unregisterPositionMonitor() {
        val positionListener = journeyContext.positionListener
        Log.d(TAG, "unregisterPositionMonitor: $positionListener")
        if (positionListener != null) {
            // stoppedFlag is true only after registerPositionMonitor added the callback; the swap
            // clears it, so a second call finds it false and removes nothing.
            val wasStopped = journeyContext.stoppedFlag.compareAndSet(true, false)
            if (wasStopped) {
                positionRegistry.removePositionCallback(positionListener)
            }
        }
    }

    fun unregisterPowerMonitor() {
        val powerListener = journeyContext.stateOperationsManager
        Log.d(TAG, "unregisterPowerMonitor: $powerListener")
        if (powerListener != null) {
            journeyContext.powerMonitor.removeListener(powerListener)
        }
    }

    fun unregisterStationProvider() {
        val eventSink = journeyContext.trackingConfig
        Log.d(TAG, "unregisterStationProvider: $eventSink")
        if (eventSink != null) {
            // Same guard as for positions, using startedFlag set by registerStationProvider: only
            // a successful swap from true to false removes the listener.
            val wasStopped = journeyContext.startedFlag.compareAndSet(true, false)
            if (wasStopped) {
                stationProviderRegistry.removeCheckInListener(eventSink)
            }
        }
    }

    fun checkCompatibility(set: EnumSet<*>?) {
        // Resets the checker whenever its current compatibility is anything other than LATEST.
        if (compatibilityChecker.currentCompatibility() != CompatibilityRest.LATEST)
            compatibilityChecker.reset();
    }

    fun registerStationProvider() {
        val eventSink = journeyContext.trackingConfig
        Log.d(TAG, "registerStationProvider: $eventSink")
        if (eventSink != null) {
            // A false result means the listener was already added, so returning here keeps it from
            // being added twice.
            val started = journeyContext.startedFlag.compareAndSet(false, true)
            if (!started) {
                return
            }

            stationProviderRegistry.addCheckInListener(eventSink)
        }
    }

    fun removeCheckoutTrackerTask() {
        Log.d(TAG, "removeCheckoutTrackerTask()")
        // Stops the same ticker that scheduleCheckoutTrackerTask arms.
        trackingIdleTicker.stop()
    }

    fun checkReadiness() {
        val tracker = journeyContext.tracker
        // Tracker data is set to the pre-check-in value before any branch runs, so it holds even
        // when readiness is refused.
        tracker.setTrackerData(TrackerDataPreCheckIn)

        val notReadyReason = compatibilityChecker.currentCompatibility().toNotReadyReason()
        val stationsCache = journeyContext.getStationsCache()
        // The stations snapshot is published before the decision, even when the cache is still
        // null.
        stateChangeEventListener(StateChangeEvent.StationsUpdated(stationsCache.toResult()))
        // Branches are tried in order, so an incompatibility reason wins over station state: a
        // non-null reason with an empty cache requests that reason, not NO_NEARBY_STATION.
        if (notReadyReason != null) {
            journeyStateManager.requestNotReadyForReason(notReadyReason)
        } else if (stationsCache == null) {
            // initial state, waiting for first set of stations
            journeyStateManager.requestNotReadyForReason(JourneyTracking.NotReadyReason.LOADING_STATIONS)
        } else if (stationsCache.isEmpty()) {
            journeyStateManager.requestNotReadyForReason(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
        } else {
            journeyStateManager.requestReadyState()
        }
    }

    private val checkoutTask: () -> Unit = {
        try {
            Log.d(
                "JourneyTracking#PostStateOperationsManager#checkOutTrackerRunnable",
                "TrackerState: ${journeyContext.tracker.getTrackerState().name} to do closing()"
            )
            // The idle checkout happens only when the state manager's current value is 11 at the
            // moment the task runs; otherwise the task only logs.
            if (journeyStateManager.currentState.value == 11) {
                journeyContext.tracker.checkoutWithReason(CheckoutReason.TRACKING_IDLE)
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed, so a failing checkout does not escape into
            // the coroutine collecting the ticker.
            Log.e(
                "JourneyTracking#PostStateOperationsManager#checkOutTrackerRunnable",
                "TrackerState: ${journeyContext.tracker.getTrackerState().name}",
                e
            )
            e.printStackTrace()
        }
    };

    fun registerPositionMonitor() {
        val positionListener = journeyContext.positionListener
        Log.d(TAG, "registerPositionMonitor: $positionListener")
        if (positionListener != null) {
            // The first registration sets stoppedFlag to true; later calls find it already true
            // and skip adding the callback again.
            val wasStopped = journeyContext.stoppedFlag.compareAndSet(false, true)
            if (wasStopped) {
                positionRegistry.addPositionCallback(positionListener)
            }
        }
    }

    fun scheduleCheckoutTrackerTask(delay: Duration) {
        Log.d(TAG, "scheduleCheckoutTrackerTask()")
        // A zero or negative delay arms nothing, so no checkout runs for it.
        if (delay.toMillis() <= 0L) {
            Log.d(TAG, "scheduleCheckoutTrackerTask - delay is non-positive. Skipping scheduling.")
            return
        }
        sdkScope.launch(dispatcherProvider.mainDispatcher) {
            // The deadline is the ticker's own now plus delay, e.g. a 5-minute delay puts it
            // 300000 ms ahead; take(1) then runs the task once, on the first value timeFlow emits,
            // and ends the collection.
            trackingIdleTicker.setTime(trackingIdleTicker.now().plusDuration(delay))
            trackingIdleTicker.timeFlow.take(1)
                .onEach {
                    Log.d(TAG, "scheduleCheckoutTrackerTask - going to run task")
                    checkoutTask()
                    Log.d(TAG, "scheduleCheckoutTrackerTask - task has run")
                }.collect()
        }
    }

    companion object {
        private const val TAG = "JourneyTracking#PostStateOperationsManager"
    }
}
