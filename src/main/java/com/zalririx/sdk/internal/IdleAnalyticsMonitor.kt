/*
 * Forwards events from a fixed list of IdleAnalytics observers to the registered SdkEventMarker
 * listeners. addListener and removeListener change the listener list while holding its lock, and
 * start or stop the observers when the list crosses between empty and non-empty. dispatchEvent
 * reads the copy-on-write list without locking, so it iterates over a snapshot and never blocks
 * registration.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.internal.domains.DataEvent
import java.util.concurrent.CopyOnWriteArrayList

private const val TAG = "IdleAnalyticsMonitor"

internal class IdleAnalyticsMonitor(private val observers: List<IdleAnalytics>) : AnalyticsMonitor {
    // observers are started with the first listener and stopped when the last one is removed

    private val listeners = CopyOnWriteArrayList<SdkEventMarker>()
    private val state = SignalType.IDLE_ANALYTICS

    private fun startObservers() {
        observers.forEach {
            try {
                it.setListener {
                    dispatchEvent(it)
                }
            } catch (t: Throwable) {
                // An observer that throws is logged and skipped, so the remaining observers still
                // get their listener.
                Log.e(TAG, "error starting observer: ${t.message}", t)
            }
        }
    }

    private fun stopObservers() {
        observers.forEach {
            it.clearListener()
        }
    }

    override fun getType(): SignalType {
        return state
    }


    override fun addListener(listener: SdkEventMarker) {
        Log.d(TAG, "register listener ${listener.hashCode()}")
        synchronized(listeners) {
            listeners.add(listener)
            // The list allows duplicates: adding the same listener twice stores two copies and
            // never restarts the observers, and a single removal then leaves one copy behind.
            if (listeners.size == 1) {
                startObservers()
            }
        }
    }

    override fun removeListener(listener: SdkEventMarker) {
        Log.d(TAG, "unregister listener ${listener.hashCode()}")
        synchronized(listeners) {
            listeners.remove(listener)
            // Removing a listener that was never added still stops the observers if the list is
            // empty.
            if (listeners.isEmpty()) {
                stopObservers()
            }
        }
    }

    override fun removeAllListeners() {
        synchronized(listeners) {
            listeners.clear()
        }
        // Called after the lock is released, and called even when the list was already empty.
        stopObservers()
    }

    private fun dispatchEvent(event: DataEvent) {
        listeners.forEach {
            it.onEvent(event)
        }
    }
}
