/*
 * Schedules immediate flushing for a tracker id in response to tracker lifecycle callbacks and app
 * lifecycle events. Starting a tracker registers a lifecycle listener and enqueues a first flush.
 * Each ACTIVATED event then flushes whatever tracker id the tracker currently holds. An update
 * removes the listener, and a stop enqueues a final flush with a fixed 10 s timeout.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

internal open class WorkManagerFlushingScheduler(
    private val workManagerFacade: TrackerIdManager,
    private val observers: WorkManagerFlushTrigger,
    private val lifeCycleMonitor: LifeCycleListener,
    private val tracker: Tracker2
) : TrackerIdListener {

    /**
     * Kept as a field so the same instance can be removed in onTrackerUpdated.
     */
    private val lifeCycleListener: SdkStateMarker = SdkStateMarker { event -> onLifeCycleEvent(event) }

    init {
        Log.d(TAG, "init()")
    }

    override fun onTrackerStopped(trackerId: TrackerId) {
        Log.d(TAG, "startFlushingForClosing() for trackerId=$trackerId")

        // Uses the fixed TIMEOUT rather than tracker.timeout.
        workManagerFacade.enqueueImmediateFlushing(trackerId, TIMEOUT)
    }

    override fun onTrackerUpdated(trackerId: TrackerId) {
        Log.d(TAG, "stopFlushing() for trackerId=$trackerId")

        // After this, ACTIVATED events trigger no flushes until the next start re-adds the
        // listener.
        lifeCycleMonitor.removeListener(lifeCycleListener)
    }

    open fun flushNow(trackerId: TrackerId) {
        Log.d(TAG, "flushNow() for trackerId=$trackerId")

        workManagerFacade.enqueueImmediateFlushing(trackerId, tracker.timeout)
    }

    override fun onTrackerStarted(trackerId: TrackerId) {
        Log.d(TAG, "startFlushing() for trackerId=$trackerId")

        lifeCycleMonitor.addListener(lifeCycleListener)

        // initial run
        workManagerFacade.enqueueImmediateFlushing(trackerId, tracker.timeout)
    }

    fun onLifeCycleEvent(event: LifeCycleEvent) {
        val trackerId = tracker.trackerId

        // Events other than ACTIVATED, or a null tracker id, do nothing.
        if (event.lifeCycleState == LifeCycleEvent.LifeCycleState.ACTIVATED && trackerId != null) {
            flushNow(trackerId)
        }
    }

    companion object {
        private val TIMEOUT = Duration.ofMillis(10_000) // 10 seconds
        private const val TAG = "WorkManagerFlushingScheduler"
    }
}
