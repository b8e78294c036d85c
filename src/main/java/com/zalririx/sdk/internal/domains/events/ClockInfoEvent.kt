/*
 * Records clock information as a tracking event: whether it came from a check-in and a time zone
 * string, with source and timestamp handed to the TrackingEvent base constructor.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("clockInfo")
internal class ClockInfoEvent : TrackingEvent {
    /**
     * Encoded under the key fromCheckin, so the is prefix of the Kotlin name never appears in the
     * serialized form.
     */
    @SerialName("fromCheckin")
    val isFromCheckin: Boolean
    val timeZone: String

    constructor(
        isFromCheckin: Boolean,
        timeZone: String,
        source: TrackingEventSource,
        timestamp: SourcedTime
    ) : super(source, timestamp) {
        this.isFromCheckin = isFromCheckin
        this.timeZone = timeZone
    }
}
