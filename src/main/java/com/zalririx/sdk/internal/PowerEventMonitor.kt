/*
 * Watches battery broadcasts and forwards PowerEvent snapshots to registered TrackingHandler2
 * listeners. The battery receiver is registered through PowerSaveMonitor when the first listener
 * is added. It is unregistered when the last listener is removed or on reset. Broadcast updates
 * reach listeners only when they differ from the last dispatched event. handle() instead reads the
 * current sticky battery intent and always dispatches it.
 */
package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class PowerEventMonitor(private val context: Context,private val serverClock: TrackerController) : PowerTypeSource() {

    private val listeners: ArrayList<TrackingHandler2> = ArrayList()
    private val batteryInfo = PowerSaveMonitor(context)
    /**
     * The last event dispatched by dispatchIfChanged. It is cleared when listening stops, so the
     * first broadcast after listening starts again is always delivered.
     */
    private var lastEvent: PowerEvent? = null

    private val batteryReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onBatteryChanged(intent)
        }
    }

    override fun addListener(listener: TrackingHandler2) {
        Log.d(TAG,"register() PowerEventListener=${listener.hashCode()}")
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                if (listeners.size == 1) {
                    batteryInfo.registerReceiver(batteryReceiver)
                }
            }
        }
    }

    override fun onReset() {
        synchronized(listeners) {
            listeners.clear()
        }
        lastEvent = null
        batteryInfo.unregisterReceiver(batteryReceiver)
    }

    override fun handle() {
        // always send event when queried for current status
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let {
            dispatchUnconditionally(buildPowerEvent(it))
        }
    }

    override fun removeListener(listener: TrackingHandler2) {
        Log.d(TAG,"unregister() PowerEventListener=${listener.hashCode()}, containing ${listeners.size} elements")
        synchronized(listeners) {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                lastEvent = null
                batteryInfo.unregisterReceiver(batteryReceiver)
            }
        }
    }

    @VisibleForTesting
    fun onBatteryChanged(intent: Intent) {
        dispatchIfChanged(buildPowerEvent(intent))
    }

    @VisibleForTesting
    fun buildPowerEvent(intent: Intent): PowerEvent {
        val isPowerSaveMode: Boolean = batteryInfo.isPowerSaveMode()
        // The battery fraction is level / scale; for example, level 45 and scale 100 give 0.45.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toFloat()
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()
        // EXTRA_PLUGGED is 0 when the device runs on battery and nonzero for any power source, so
        // any plug type counts as charging.
        val charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        return PowerEvent(
            level / scale,
            charging,
            isPowerSaveMode,
            serverClock.currentTime()
        )
    }

    @VisibleForTesting
    fun dispatchIfChanged(powerEvent: PowerEvent) {
        Log.d(TAG,"PowerEvent: $powerEvent")
        if (lastEvent != powerEvent) {
            lastEvent = powerEvent
            // The listeners are copied under the lock and called outside it, so a callback may add
            // or remove listeners without a ConcurrentModificationException.
            for (listener in synchronized(listeners) { ArrayList(listeners) }) {
                listener.onPowerEvent(powerEvent)
            }
        }
    }

    @VisibleForTesting
    fun dispatchUnconditionally(powerEvent: PowerEvent) {
        Log.d(TAG,"Unconditional PowerEvent: $powerEvent")
        for (listener in synchronized(listeners) { ArrayList(listeners) }) {
            listener.onPowerEvent(powerEvent)
        }
    }

    companion object {
        private val TAG = "kd"
    }
}
