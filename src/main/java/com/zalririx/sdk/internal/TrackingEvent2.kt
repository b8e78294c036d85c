/*
 * Holds one tracking event as an id, tracker id, event type and JSON text, with value equality
 * over all four fields and a multi-line text form.
 */
package com.zalririx.sdk.internal

class TrackingEvent2 {

    val id: Long

    private val trackerId: String

    private val eventType: String

    val eventJson: String

    constructor(id: Long, trackerId: String, eventType: String, eventJson: String) {
        this.id = id
        this.trackerId = trackerId
        this.eventType = eventType
        this.eventJson = eventJson
    }

    override fun toString(): String {
        // LF is interpolated before trimMargin runs, so each field line starts with '|' and loses
        // it; e.g. id 5 prints "Tracking_events [", then "  _id: 5" and the other fields, closing
        // with "]".
        return """
            |Tracking_events [$LF|  $ID_COLUMN: $id$LF|  $TRACKER_ID_COLUMN: $trackerId$LF|  $EVENT_TYPE_COLUMN: $eventType$LF|  $EVENT_JSON_COLUMN: $eventJson$LF|]$LF  """.trimMargin()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is TrackingEvent2)
            return false
        if (id != other.id)
            return false
        if (trackerId != other.trackerId)
            return false
        if (eventType != other.eventType)
            return false
        if (eventJson != other.eventJson)
            return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal events share a hash.
        var result = id.hashCode()
        result = 31 * result + trackerId.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + eventJson.hashCode()
        return result
    }

    companion object {
        const val ID_COLUMN = "_id"
        const val LF = '\n'
        const val TRACKER_ID_COLUMN = "trackerId"
        const val EVENT_TYPE_COLUMN = "event_type"
        const val EVENT_JSON_COLUMN = "event_json"
    }
}
