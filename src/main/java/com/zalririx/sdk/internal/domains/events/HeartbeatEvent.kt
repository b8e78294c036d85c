/*
 * A heartbeat tracking event that holds only the source and timestamp it passes up to
 * TrackingEvent.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "heartbeat" is the type label kotlinx.serialization writes when this subtype is
 * serialized polymorphically.
 */
@Serializable
@SerialName("heartbeat")
internal class HeartbeatEvent : TrackingEvent {
    constructor(source: TrackingEventSource, timestamp: SourcedTime) : super(source, timestamp)
}
