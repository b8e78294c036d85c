/*
 * Marks a ticket closing as a tracking event whose source is always the app.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name tags this subtype in serialized output.
 */
@Serializable
@SerialName("ticketClosed")
internal class TicketClosedEvent : TrackingEvent {
    constructor(
        timestamp: SourcedTime
    ) : super(TrackingEventSource.APP, timestamp)
}
