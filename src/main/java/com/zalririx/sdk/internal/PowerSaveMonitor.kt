package com.zalririx.sdk.internal

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat

/**
 * Detects if the device is in low-power state.
 * Low-power state can be caused:
 *  1. by the usual, standard mechanisms used by Android
 *  2. by Huawei power-saving mode
 *  3. by XIAOMI power-saving mode
 *
 */
internal class PowerSaveMonitor(private val context: Context) {
    /**
     * Register for the changes in power-save state.
     */
    fun registerReceiver(receiver: BroadcastReceiver) {
        val intentFilter = IntentFilter()
        // Vendor-specific actions are listened for alongside the standard ones.
        // ACTION_BATTERY_CHANGED is sticky, so the receiver also gets the current battery intent
        // right after registering.
        intentFilter.addAction("miui.intent.action.POWER_SAVE_MODE_CHANGED")
        intentFilter.addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION")
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        // Exported so that broadcasts sent by other processes, such as the vendor actions, reach
        // the receiver.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * check if power save mode is ON
     */
    @SuppressLint("NewApi")
    fun isPowerSaveMode(): Boolean = if (isPowerSaveModeOpen() ||
        isSmartModeOn()
    ) {
        // The vendor settings are checked first; PowerManager is consulted only when neither
        // reports power saving.
        true
    } else {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        if (powerManager == null) {
            Log.d(TAG, "Could not find PowerManager")
            false
        } else {
            powerManager.isPowerSaveMode
        }
    }

    private fun isPowerSaveModeOpen(): Boolean = readSystemInt("POWER_SAVE_MODE_OPEN") == 1

    private fun isSmartModeOn(): Boolean = readSystemInt("SmartModeStatus") == 4

    /**
     * Defaults to -1 when the key is absent, so devices without the setting never match 1 or 4.
     */
    private fun readSystemInt(key: String): Int =
        Settings.System.getInt(
            context.contentResolver,
            key,
            -1,
        )

    /**
     * Unregister from changes in power-save state.
     */
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException. It is
        // only logged, so a repeated unregister does nothing.
        try {
            context.unregisterReceiver(receiver)
        } catch (_: IllegalArgumentException) {
            Log.d(TAG, "Unable to unregister receiver")
        }
    }


    private companion object {
        private const val TAG = "z"
    }
}
