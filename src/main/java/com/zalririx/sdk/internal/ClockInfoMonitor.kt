/*
 * Watches the system broadcasts for time and time zone changes and turns each one into a
 * ClockInfoEvent sent to the registered listeners. The receiver is attached when the first
 * listener registers and detached when the last one leaves, or by reset, which also drops every
 * listener. shutdown sends one final event marked isFromCheckin = true to the current listeners,
 * using the provider's zone id.
 */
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
    BroadcastReceiver(), ManagedLifecycle {

    /**
     * Synchronized set, and the add-or-remove-then-check steps also take its lock so the size test
     * matches the change just made.
     */
    private val listeners: MutableSet<ClockInfoListener> =
        Collections.synchronizedSet(
            HashSet()
        )

    override fun getType(): SignalType = SignalType.CLOCK_INFO

    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action) {
            Intent.ACTION_TIMEZONE_CHANGED -> {
                // Reads the new zone id from the intent extra; the !! throws if that extra is
                // missing.
                val timezoneId = intent.getStringExtra("time-zone")
                val event = ClockInfoEvent(isFromCheckin = false, timeZone = timezoneId!!,
                    source = TrackingEventSource.SYSTEM,
                    timestamp = serverClock.currentTime())
                // Iterates a copy so listeners may register or unregister from inside onEvent
                // without disturbing the loop.
                for (sink in ArrayList(listeners)) {
                    sink.onEvent(event)
                }
            }
            Intent.ACTION_TIME_CHANGED -> {
                // This branch reads no extras and takes the zone id from the provider.
                val event = ClockInfoEvent(isFromCheckin = false, timeZone = timezoneProvider.provideId(),
                    source = TrackingEventSource.SYSTEM,
                    timestamp = serverClock.currentTime())
                for (sink in ArrayList(listeners)) {
                    sink.onEvent(event)
                }
            }
        }
    }

    override fun register(listener: ClockInfoListener) {
        synchronized(listeners) {
            listeners.add(listener)
            // A size of 1 means this is the first listener, so the receiver is attached once for
            // both actions and later listeners add nothing.
            if (listeners.size == 1) {
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIME_CHANGED))
                context.registerReceiver(this, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
            }
        }
    }

    override fun unregister(listener: ClockInfoListener) {
        Log.d(TAG, "unregister() listener=" + listener.hashCode() + " containing " + listeners.size + " elements")
        synchronized(listeners) {
            listeners.remove(listener)
            // A single unregisterReceiver call detaches the receiver from both filters, and the
            // catch covers the case where it is not attached.
            if (listeners.isEmpty()) {
                try {
                    context.unregisterReceiver(this)
                } catch (e: IllegalArgumentException) {
                    Log.d(TAG, "Already unregistered")
                }
            }
        }
    }

    override fun shutdown() {
        // Unlike the broadcast events, this one reports isFromCheckin = true.
        val event = ClockInfoEvent(timeZone = timezoneProvider.provideId(),
            isFromCheckin = true, source = TrackingEventSource.SYSTEM,
            timestamp = serverClock.currentTime())
        for (sink in ArrayList(listeners)) {
            sink.onEvent(event)
        }
    }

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
