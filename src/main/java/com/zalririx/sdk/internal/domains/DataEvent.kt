/*
 * Declares the tracking event serialized under the name "data"; its constructor passes source and
 * timestamp up to TrackingEvent and then stores the subtype and JSON payload.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Tracking event carrying arbitrary JSON data, tagged with a subtype.
 */
@Serializable
@SerialName("data")
internal class DataEvent : TrackingEvent {
    val subtype: String
    /**
     * Stored as given, so any JSON object is accepted, including an empty one.
     */
    val data: JsonObject

    constructor(
        subtype: String,
        data: JsonObject,
        source: TrackingEventSource,
        timestamp: SourcedTime,
    ) : super(source, timestamp) {
        this.subtype = subtype
        this.data = data
    }
}
