/*
 * Records a device power snapshot (battery level, plugged state and saving mode) as a serializable
 * tracking event tagged with the APP source and a given timestamp.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.abs

@Serializable
@SerialName("power")
internal class PowerEvent : TrackingEvent {
    val batteryLevel: Float
    val plugged: Boolean
    val savingMode: Boolean

    constructor(
        batteryLevel: Float,
        plugged: Boolean,
        savingMode: Boolean,
        timestamp: SourcedTime
    ) : super(TrackingEventSource.APP, timestamp) {
        this.batteryLevel = batteryLevel
        this.plugged = plugged
        this.savingMode = savingMode
    }

    /**
     * Plugged and saving flags must match and battery levels may differ by at most 0.0099, while
     * timestamp and source are ignored; so 0.50 and 0.509 match (0.9 after scaling) but 0.50 and
     * 0.51 do not (1.0).
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is PowerEvent
                && abs(this.batteryLevel - other.batteryLevel) * 100 <= 0.99
                && this.plugged == other.plugged
                && this.savingMode == other.savingMode
    }

    override fun toString(): String {
        return "PowerEvent{" +
                "batteryLevel=" + batteryLevel +
                ", plugged=" + plugged +
                ", savingMode=" + savingMode +
                '}'
    }
}
