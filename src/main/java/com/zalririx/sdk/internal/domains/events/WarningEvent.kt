package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "warning"; carries only a timestamp and always reports APP as source.
 */
@Serializable
@SerialName("warning")
internal class WarningEvent internal constructor(timestamp: SourcedTime) :
    TrackingEvent(TrackingEventSource.APP, timestamp)
