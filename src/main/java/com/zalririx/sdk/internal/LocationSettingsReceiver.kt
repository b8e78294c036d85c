/*
 * Forwards Android location-provider change broadcasts to one stored callback through the
 * Scheduler interface. schedule stores the callback and registers the receiver for provider-change
 * intents. Each broadcast then runs whichever callback is stored at that moment. cancel
 * unregisters the receiver and resets the callback to a no-op, so a broadcast that arrives late
 * does nothing.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log

class LocationSettingsReceiver(private val context: Context) : Scheduler {

    private val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    private var callback: () -> Unit = {}
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            callback.invoke()
        }
    }

    companion object {
        private const val TAG = "pa"
    }

    override fun schedule(function: () -> Unit) {
        callback = function
        // The named one-argument call resolves to the private extension below, which supplies the
        // shared provider-change filter.
        context.registerReceiver(receiver = receiver)
    }

    override fun cancel() {
        context.unregisterSettingsChangeReceiver(receiver = receiver)
        callback = {}
    }

    private fun Context.unregisterSettingsChangeReceiver(receiver: BroadcastReceiver) {
        try {
            Log.d(TAG, "unregisterSettingsChangeReceiver=${receiver.hashCode()}")
            unregisterReceiver(receiver)
        } catch (e: Exception) {
            Log.d(TAG, "Already unregistered broadcast receiver")
        }
    }

    private fun Context.registerReceiver(receiver: BroadcastReceiver) {
        Log.d(TAG, "registerReceiver=$receiver", null)
        registerReceiver(receiver, filter)
    }
}
