/*
 * Receives tracking events for one tracker id and saves them to an event store, dropping repeated
 * beacon scans. BeaconScanFilter admits a beacon event if it is the first one seen, or names a
 * different first beacon than the last accepted one, or comes at least 60 s after it by wall
 * clock. The tracker from onTrackingUpdate only serves to log events arriving after it closed;
 * those events are still saved. isTracking scans every stored event for a close event.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.BeaconScanEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.tracking.TrackerProcessor

internal class TrackingEventBufferImpl(
    private val eventsSqliteAdapter: TrackerEventStore,
    private val trackerId: TrackerId
) : TrackerEventListener {

    private var tracker: TrackerProcessor? = null
    private val beaconFilter: BeaconScanFilter = BeaconScanFilter(SystemTimeProvider.INSTANCE)

    init {
        Log.d(TAG, "new TrackingEventBufferImpl()")
    }

    /**
     * Filters out a flood of beacon events from the same beacon.
     */
    class BeaconScanFilter(private val wallClock: Clock) {
        /**
         * Last accepted event, replaced only on acceptance, so rejected repeats do not push the 60
         * s window forward.
         */
        private var lastEvent: BeaconScanEvent? = null

        /**
         * Returns false if beacon event should be ignored. May be called from different threads.
         */
        @Synchronized
        fun accepts(event: BeaconScanEvent): Boolean {

            if (lastEvent == null) {
                lastEvent = event
                return true
            }

            // Once anything has been accepted, events lacking a first beacon are rejected, though
            // the very first event is accepted regardless.
            val firstBeacon = event.firstBeacon ?: return false

            if (!firstBeacon.isSameBeacon(lastEvent!!.firstBeacon)) {
                lastEvent = event
                return true
            }

            if (isStale()) {
                lastEvent = event
                return true
            }

            return false
        }

        private fun isStale(): Boolean {
            // Measured from the accepted event's own timestamp. Example: accepted at 10,000 ms,
            // now 69,999 gives 59,999 and is rejected, while 70,000 gives 60,000 and is accepted.
            val elapsedMillis = wallClock.now().toEpochMilli() - lastEvent!!.timestamp.toEpochMilli()
            return MIN_GAP.toMillis() <= elapsedMillis
        }

        companion object {
            private val MIN_GAP = Duration.ofMillis(60_000)
        }
    }

    override fun onTrackingEvent(trackingEvent: TrackingEvent) {

        if (trackingEvent is BeaconScanEvent && !beaconFilter.accepts(trackingEvent)) {
            Log.d(TAG, "pushEvent() beacon event ignored")
            return
        }

        val state = tracker?.trackerData?.state
        // Only logs; the save below still runs.
        if (state == TrackerState.CLOSED) {
            Log.e(TAG, "pushEvent() should not be called, tracker is closed!")
        }
        eventsSqliteAdapter.saveEvent(trackerId, trackingEvent)
    }

    /**
     * Int.MAX_VALUE loads the whole stored batch so any pending close event is found.
     */
    override fun isTracking(): Boolean = eventsSqliteAdapter.loadBatch(
        trackerId,
        Int.MAX_VALUE
    ).events.any { it is CloseEvent }.also { closePending ->
        Log.d(TAG, "isCloseEventPending(): $closePending")
    }

    override fun onClose(closeEvent: CloseEvent) {
        Log.d(TAG, "close()")
        // Goes through the normal path, so the close event passes the closed-state check and is
        // saved.
        onTrackingEvent(closeEvent)
    }

    override fun onTrackingUpdate(newTracker: TrackerProcessor?) {
        this.tracker = newTracker
    }

    companion object {
        private const val TAG = "zg"
    }
}
