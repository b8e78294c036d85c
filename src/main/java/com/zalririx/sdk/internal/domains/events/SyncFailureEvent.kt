/*
 * Marks a sync failure as a serializable tracking event, named syncFailure when serialized,
 * carrying only the APP source and a timestamp.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("syncFailure")
internal class SyncFailureEvent : TrackingEvent {
    constructor(timestamp: SourcedTime) : super(TrackingEventSource.APP, timestamp)
}
