package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.math.abs

/*
 This counts the number of sequential stationary position events.
 The definition of a stationary position is the same geolocation but the accuracy is worse.
 Reports a stationary position once 3 sequential position events are stationary positions.
 */
internal class StationaryPositionDetector {

    private var lastPosition: PositionEvent? = null
    private var stationaryCount = 0
    fun reset() {
        lastPosition = null
        stationaryCount = 0
    }

    /**
     * Larger accuracy means worse. The first event counts as 1 but returns false. For example, a
     * first fix followed by two worse fixes at the same spot gives a count of 3 and returns true.
     * Any other event resets the count to 0.
     */
    fun registerPosition(positionEvent: PositionEvent): Boolean {
        val prevPosition = lastPosition
        lastPosition = positionEvent
        if (prevPosition == null) {
            stationaryCount++
            return false
        } else if (isSamePosition(prevPosition.position, positionEvent.position) &&
            positionEvent.accuracy > prevPosition.accuracy
        ) {
            // same position with worse accuracy
            stationaryCount++
        } else {
            stationaryCount = 0
        }
        return stationaryCount >= 3
    }

    private fun isSamePosition(p1: GeoJsonPoint, p2: GeoJsonPoint): Boolean {
        // Points that are not exactly two-dimensional never match, so they reset the count.
        if (p1.coordinates().size != 2 || p2.coordinates().size != 2) {
            return false
        }
        val lon1 = p1.coordinates()[0]
        val lat1 = p1.coordinates()[1]
        val lon2 = p2.coordinates()[0]
        val lat2 = p2.coordinates()[1]
        // The tolerance is 0.0001 degrees on each axis, about 11 m of latitude. GeoJSON order is
        // longitude first.
        return (abs(lat1 - lat2) <= 0.0001) && (abs(lon1 - lon2) <= 0.0001)
    }

    companion object
}
