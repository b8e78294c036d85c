/*
 * Records a checkout as a tracking event, carrying whether it came from a warning and its reason,
 * while the source and timestamp go to the TrackingEvent base.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("checkout")
internal class CheckoutEvent : TrackingEvent {
    val fromWarning: Boolean
    val reason: CheckoutReason

    constructor(
        fromWarning: Boolean,
        reason: CheckoutReason,
        eventSource: TrackingEventSource,
        timestamp: SourcedTime
    ) : super(eventSource, timestamp) {
        this.fromWarning = fromWarning
        this.reason = reason
    }
}
