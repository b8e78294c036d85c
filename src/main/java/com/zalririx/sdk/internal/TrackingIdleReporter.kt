/*
 * Turns changes in a set of tracking-idle reasons into "trackingIdleReason" DataEvents and fans
 * them out to registered TrackingIdleListeners. Listeners are added and removed through
 * onSignal/onSignalStopped or register/unregister, and onReset drops them all. Each change builds
 * an event stamped with serverClock.now(), and the event is skipped if it repeats the last one
 * delivered within one second.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import java.util.Collections
import java.util.EnumSet
import java.util.HashSet
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray

/**
 * Reports the reasons why a Journey's tracking is idle.
 */
internal class TrackingIdleReporter(private val serverClock:TrackerController) : EnumSetListener {

    /**
     * Last event that passed the duplicate check. It is null until the first change and is
     * compared against each new event.
     */
    private var lastEvent: DataEvent? = null

    override fun getType(): SignalType {
        return SignalType.TRACKING_IDLE
    }

    private val listeners = Collections.synchronizedSet(HashSet<TrackingIdleListener>())

    /**
     * The cast throws ClassCastException for any callback that is not a TrackingIdleListener.
     */
    override fun onSignal(callback: Any) {
        register(callback as TrackingIdleListener)
    }

    override fun onSignalStopped(callback: Any) {
        unregister(callback as TrackingIdleListener)
    }

    fun register(listener: TrackingIdleListener) {
        // The explicit lock is the same monitor held during iteration in onEnumSetChanged, so
        // adding waits until delivery finishes.
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun unregister(callback: TrackingIdleListener) {
        Log.d(TAG, "unregister() listener=${callback.hashCode()} containing ${listeners.size} elements")
        synchronized(listeners) {
            listeners.remove(callback)
        }
    }

    override fun onEnumSetChanged(trackingIdleReasons: EnumSet<*>) {
        // Uses enum constant names in the set's iteration order. An empty set still produces an
        // event, with an empty reason array.
        val listString = trackingIdleReasons.map { it.name }
        val event = createIdleEvent(serverClock, listString)
        val last = lastEvent
        if (last != null && isDuplicate(last, event)) {
            return
        }
        // Updated even when no listeners are registered, so later duplicates are still suppressed.
        lastEvent = event
        synchronized(listeners) {
            // Listeners run while the set is being iterated under its lock. A listener must not
            // register or unregister from inside onEvent.
            listeners.forEach { l -> l.onEvent(event) }
        }
    }

    override fun onReset() {
        synchronized(listeners) {
            listeners.clear()
        }
    }

    private fun isDuplicate(last: DataEvent, new: DataEvent): Boolean {
        // Same reason list and under 1000 ms apart by durationBetween. For example, identical
        // reasons 400 ms later are dropped, while 1200 ms later they are sent again.
        return last.data == new.data &&
            new.timestamp.durationBetween(last.timestamp) < Duration.ofMillis(1000L)
    }

    companion object {
        private val TAG = "fh"

        /**
         * Produces data shaped as {"reason":[...]} with source APP, timestamped by the given
         * clock.
         */
        fun createIdleEvent(serverClock: TrackerController, reasons: List<String>): DataEvent {
            val data = buildJsonObject {
                putJsonArray("reason") {
                    reasons.forEach {
                        add(it)
                    }
                }
            }
            return DataEvent(
                "trackingIdleReason",
                data,
                TrackingEventSource.APP,
                serverClock.now()
            )
        }
    }

}
