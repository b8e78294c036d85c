package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.BluetoothStatusEvent

/**
 * Receives the Bluetooth status the Bluetooth status monitor reports.
 */
internal fun interface BluetoothStatusListener : SdkMarker, Callback2 {
    fun onBluetoothStatusChanged(event: BluetoothStatusEvent)

    override fun accept(value: Any) {
        onBluetoothStatusChanged(value as BluetoothStatusEvent)
    }
}
