/*
 * A serializable tracking event, tagged "warning", that carries nothing beyond its timestamp.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("warning")
internal class WarningEvent : TrackingEvent {
    /**
     * The source is always APP; callers supply only the time.
     */
    internal constructor(timestamp: SourcedTime) : super(TrackingEventSource.APP, timestamp)
}
