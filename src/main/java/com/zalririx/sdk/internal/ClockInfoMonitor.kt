package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ClockInfoEvent
import java.util.Collections

/**
 * Monitor for changes in clock info
 */
internal class ClockInfoMonitor(private val context: Context,
                                private val serverClock: TrackerController,
                                private val timezoneProvider: IdProvider) :
    BroadcastReceiver(), ManagedLifecycle<ObjectListener> {

    /**
     * Synchronized set; callers still lock it explicitly where size checks and receiver
     * registration must stay atomic.
     */
    private val listeners: MutableSet<ObjectListener> =
        Collections.synchronizedSet(
            HashSet()
        )

    override val type: SignalType = SignalType.CLOCK_INFO

    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action) {
            Intent.ACTION_TIMEZONE_CHANGED -> {
                // Requires the broadcast to carry a time-zone extra; without it the !! below
                // throws.
                val timezoneId = intent.getStringExtra("time-zone")
                val event = ClockInfoEvent(isNtpState = false, timezoneId = timezoneId!!,
                    source = TrackingEventSource.SYSTEM,
                    sourcedTime = serverClock.stopTracking())
                // Iterates a copy so a sink may unregister during delivery without a
                // ConcurrentModificationException.
                for (sink in ArrayList(listeners)) {
                    sink.onEvent(event)
                }
            }
            Intent.ACTION_TIME_CHANGED -> {
                // A manual time change carries no zone, so the current id comes from the provider.
                val event = ClockInfoEvent(isNtpState = false, timezoneId = timezoneProvider.provideId(),
                    source = TrackingEventSource.SYSTEM,
                    sourcedTime = serverClock.stopTracking())
                for (sink in ArrayList(listeners)) {
                    sink.onEvent(event)
                }
            }
        }
    }

    override fun register(listener: ObjectListener) {
        synchronized(listeners) {
            listeners.add(listener)
            // Receivers are registered only on the first listener; re-adding an existing listener
            // leaves size unchanged and registers nothing.
            if (listeners.size == 1) {
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_CHANGED))
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
            }
        }
    }

    override fun unregister(listener: ObjectListener) {
        Log.d(TAG, "unregister() listener=" + listener.hashCode() + " containing " + listeners.size + " elements")
        synchronized(listeners) {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                try {
                    // One call removes both filters, since they were registered on the same
                    // receiver.
                    context.unregisterReceiver(this)
                } catch (e: IllegalArgumentException) {
                    Log.d(TAG, "Already unregistered")
                }
            }
        }
    }

    override fun shutdown() {
        // Unlike the broadcast events, this one reports isNtpState = true.
        val event = ClockInfoEvent(timezoneId = timezoneProvider.provideId(),
            isNtpState = true, source = TrackingEventSource.SYSTEM,
            sourcedTime = serverClock.stopTracking())
        for (sink in ArrayList(listeners)) {
            sink.onEvent(event)
        }
    }

    /**
     * Drops all listeners and unregisters regardless of count.
     */
    override fun reset() {
        synchronized(listeners) {
            listeners.clear()
        }
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "Already unregistered")
        }
    }

    override fun toString(): String =
        "ClockInfoMonitor"

    companion object {
        private const val TAG = "f1"
    }
}
