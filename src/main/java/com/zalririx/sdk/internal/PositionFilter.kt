/*
 * Throttles position events: an event is accepted only if it is both far enough and long enough
 * away from the last accepted event.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

internal class PositionFilter {

    private var lastEvent: PositionEvent? = null

    fun acceptPosition(positionEvent: PositionEvent): Boolean {
        // With no accepted event yet, both checks are true and the first event is always accepted;
        // after that both must hold, e.g. 3 m after 12 s passes but 3 m after 8 s fails, and a
        // rejected event does not replace lastEvent.
        return if (lastEvent?.distanceBetween(positionEvent)?.let { it >= MIN_POSITION_CHANGE_METERS } != false &&
            lastEvent?.let { timeDifferenceMillis(positionEvent, it) >= POSITION_FILTER_MILLIS } != false
        ) {
            lastEvent = positionEvent
            true
        } else {
            false
        }
    }

    companion object {

        private const val POSITION_FILTER_MILLIS = 10_000

        private const val MIN_POSITION_CHANGE_METERS = 2f

        fun timeDifferenceMillis(
            currentEvent: PositionEvent,
            lastEvent: PositionEvent,
        ): Long = abs(Duration.between(currentEvent.timestamp, lastEvent.timestamp).toMillis())
    }
}
