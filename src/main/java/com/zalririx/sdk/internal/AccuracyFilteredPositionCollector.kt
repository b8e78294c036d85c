/*
 * Accepts position events only if they are taken after the checkout time and have an accuracy
 * value of at most 100. Each accepted event is forwarded to the listener and its coordinate is
 * added to a set. The add, the forward and the count check all run under one lock, so concurrent
 * events cannot interleave between them.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * Collects accurate position events taken after the checkout time and tells the listener
 * to stop once 3 distinct positions have been collected.
 */
internal class AccuracyFilteredPositionCollector(
    private val listener: PositionEventListener,
    private val checkoutTime: Instant,
) : AccuracyLevelProvider {

    private val maxAccuracy = 100
    private val minPositionCount = 3

    private val positions = mutableSetOf<Coordinate>()

    override fun onPosition(positionEvent: PositionEvent) {
        synchronized(positions) {
            if (isAcceptable(positionEvent)) {
                positions += Coordinate(
                    latitude = Latitude(positionEvent.latitude),
                    longitude = Longitude(positionEvent.longitude)
                )
                listener.onPosition(positionEvent)
                // Once the set holds at least three entries, every later accepted event forwards
                // the position and then calls onStop again.
                if (positions.size >= minPositionCount) {
                    listener.onStop()
                }
            }
        }
    }

    private fun isAcceptable(positionEvent: PositionEvent): Boolean {
        val pickStart = positionEvent.timestamp.isAfter(checkoutTime)
        // The limit is inclusive: an accuracy of 100 passes and 101 is rejected.
        val accuracy = positionEvent.accuracy <= maxAccuracy
        return pickStart && accuracy
    }

    override val accuracyLevel = PositioningAccuracyLevel.HIGH
}
