package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

/**
 * This class provides a way to capture the events occurring on
 * 1. Screen off
 * 2. Screen on
 * These events are then pushed to the 'DataEventHandler' listener.
 * Both events are captured via a broadcast receiver.
 * This receiver is registered for the two scenarios described above and is unregistered once
 * the notifier is not required to be notified anymore.
 */
internal class ScreenStateObserver(private val context: Context, serverClock: TrackerController) : IdleAnalytics(serverClock) {

    // Broadcast receiver which is used to listen to the events 1. Screen off and 2. Screen on
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive intentAction=${intent.action}")

            // With no listener set, the broadcast is dropped. The event carries "screen" and the
            // broadcast action.
            getListener()?.handle(buildIdleEvent(context, "screen", intent.action))
        }
    }

    /**
     * Sets the listener and registers the broadcast receiver
     */
    override fun setListener(listener: DataEventHandler) {
        super.setListener(listener)
        IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            context.registerReceiver(screenReceiver, this)
        }
    }

    /**
     * Clears the listener so that we may unregister the broadcast receiver
     */
    override fun clearListener() {
        // The listener is cleared first, so a broadcast arriving before unregistering is ignored.
        super.clearListener()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, e.g. a second clearListener or one with no setListener before it. Catching
        // it keeps clearing repeatable.
        try {
            context.unregisterReceiver(screenReceiver)
        } catch (e: IllegalArgumentException) {
            Log.d(TAG, "error unregistering the receiver: ${e.message}")
        }
    }

    companion object {
        private const val TAG = "ScreenStateObserver"
    }
}
