package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.domains.events.TrackingEvent

// normalizes the position events of a list of tracking events
internal fun List<TrackingEvent>.normalizeEvents(): List<TrackingEvent> {
    // Keeps list order and size. Only PositionEvent entries are replaced, by their normalized
    // copy.
    return map {
        when (it) {
            is PositionEvent -> it.normalize()
            else -> it
        }
    }
}
