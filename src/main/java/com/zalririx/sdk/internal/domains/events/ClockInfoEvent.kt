package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "clockInfo" tags this subtype, and isFromCheckin is encoded under the key "fromCheckin".
 */
@Serializable
@SerialName("clockInfo")
internal class ClockInfoEvent(
    @SerialName("fromCheckin")
    val isFromCheckin: Boolean,
    val timeZone: String,
    source: TrackingEventSource,
    timestamp: SourcedTime
) : TrackingEvent(source, timestamp)
