/*
 * Records a Bluetooth status event, always attributed to the app source, serialized under
 * "btStatus" with an enabled flag and a state string. The companion factory reads permission and
 * adapter state from the context, and the constructor maps the resulting status onto both fields.
 */
package com.zalririx.sdk.internal.domains.events

import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.BluetoothStatus
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("btStatus")
internal class BluetoothStatusEvent : TrackingEvent {

    @SerialName("enabled")
    val isEnabled: Boolean
    val state: String

    constructor(status: BluetoothStatus, timestamp: SourcedTime) : super(TrackingEventSource.APP, timestamp) {
        // Only ON counts as enabled, so PERMISSION_DENIED also serializes as false.
        isEnabled = status == BluetoothStatus.ON
        state = when (status) {
            BluetoothStatus.ON -> "on"
            BluetoothStatus.OFF -> "off"
            BluetoothStatus.PERMISSION_DENIED -> "nopermission"
        }
    }

    /**
     * Equality and hash depend only on state, so two events with the same state but different
     * timestamps or sources compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val that = (other as? BluetoothStatusEvent)
        return that?.state == state
    }

    override fun hashCode(): Int = state.hashCode()

    companion object{
        fun of(context: Context,timestamp: SourcedTime): BluetoothStatusEvent{
            val checker = BluetoothPermissionChecker(context)
            // Permission is checked first, so a missing scan permission yields PERMISSION_DENIED
            // even when Bluetooth is on.
            return BluetoothStatusEvent(
                if (!checker.hasBluetoothScanPermission()) BluetoothStatus.PERMISSION_DENIED
                else if (checker.isBluetoothEnabled()) BluetoothStatus.ON else BluetoothStatus.OFF,
                timestamp
            )
        }
    }
}
