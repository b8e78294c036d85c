package com.zalririx.sdk.internal

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent

/**
 * A [BroadcastReceiver] capable of receiving signals reflecting the changes of the Bluetooth status.
 */
internal class BluetoothStatusReceiver(
    private val context: Context,
    private val serverClock: TrackerController
) : BroadcastReceiver(),
    Flushable {
    override fun getType() = SignalType.BLUETOOTH_STATUS

    private var lastStatus: BluetoothStatusEvent? = null
    private val listeners = HashSet<BluetoothStatusListener>()

    override fun onSignal(listener: Any) = addListener(listener as BluetoothStatusListener)
    override fun onSignalStopped(listener: Any) = removeListener(listener as BluetoothStatusListener)

    override fun flush() {
        // The status is rebuilt from the context on every flush, using the value returned by
        // serverClock.currentTime().
        val currentStatus = BluetoothStatusEvent.of(context, serverClock.currentTime())

        // Listeners are notified only when the new status differs from the last one.
        if (currentStatus != lastStatus) {
            lastStatus = currentStatus
            // The loop runs over a copy taken under the lock, so listeners can add or remove
            // themselves during the callback without a ConcurrentModificationException.
            synchronized(listeners) { ArrayList(listeners) }.forEach { it.onBluetoothStatusChanged(currentStatus) }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or a missing extra yields null or ERROR, which the when below ignores.
        val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

        // Flush only when Bluetooth is fully turned off or on.
        // We ignore all transitional states.
        when (state) {
            BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON -> flush()
        }
    }

    private fun unregisterReceiver() {
        try {
            context.unregisterReceiver(this)
        } catch (exception: IllegalArgumentException) {
            // Thrown when the receiver is not registered
            Log.d(TAG, "unable to unregister receiver - exception ignored")
        }
    }

    fun addListener(listener: BluetoothStatusListener) {
        // provide the latest status to the new listener
        lastStatus?.apply {
            // The replay happens before the listener joins the set.
            listener.onBluetoothStatusChanged(this)
        }

        synchronized(listeners) {
            listeners.add(listener)

            // The receiver is registered only for the first listener, so it is never registered
            // twice.
            if (listeners.size == 1) {
                context.registerReceiver(this, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
        }
    }

    fun removeListener(listener: BluetoothStatusListener) {
        synchronized(listeners) {
            // This guard stops a removal on an empty set from clearing the status and
            // unregistering again.
            if (listeners.isEmpty()) return

            listeners.remove(listener)

            if (listeners.isEmpty()) {
                // Also reset the last seen status.
                lastStatus = null
                unregisterReceiver()
            }
        }
    }

    override fun onReset() {
        synchronized(listeners) { listeners.clear() }
        lastStatus = null
        // unregisterReceiver swallows the IllegalArgumentException, so a reset without a
        // registered receiver does not throw.
        unregisterReceiver()
    }

    companion object {
        private val TAG = Flushable::class.simpleName
    }
}
