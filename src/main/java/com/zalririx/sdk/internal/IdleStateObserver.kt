/*
 * Forwards device idle-mode changes to the registered listener as "idle" events that carry the
 * broadcast's action. The receiver is registered when a listener is set and unregistered when it
 * is cleared.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

internal class IdleStateObserver(
    private val context: Context,
    serverClock: TrackerController
) : IdleAnalytics(serverClock) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "onReceive intentAction=${intent.action}")
            getListener()?.handle(buildIdleEvent(context, "idle", intent.action))
        }
    }

    override fun setListener(listener: DataEventHandler) {
        super.setListener(listener)
        context.registerReceiver(receiver, IntentFilter().apply {
            addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED")
            addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")
        })
    }

    override fun clearListener() {
        super.clearListener()
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, for
            // example clearListener without an earlier setListener. That case is only logged.
            context.unregisterReceiver(receiver)
        } catch (illegalArgument: IllegalArgumentException) {
            Log.d(TAG, "error unregistering the receiver: ${illegalArgument.message}")
        }
    }

    companion object {
        private const val TAG = "IdleObserver"
    }
}
