/*
 * Models a segment between two coordinates with a line fitted in latitude-longitude space, and
 * gives a bounding-box test for points.
 */
package com.zalririx.sdk.internal

internal class LineSegment(val start: Coordinates2, private val end: Coordinates2) {
    val slope: Double
    val intercept: Double
    val vertical: Boolean

    init {
        // Longitude is treated as a function of latitude. For (0,0) to (2,4), slope is 2 and
        // intercept 0. Equal latitudes make slope and intercept NaN and mark the segment vertical.
        if (end.latitude - start.latitude != 0.0) {
            slope = (end.longitude - start.longitude) / (end.latitude - start.latitude)
            intercept = start.longitude - slope * start.latitude
            vertical = false
        } else {
            slope = Double.NaN
            intercept = Double.NaN
            vertical = true
        }
    }

    override fun toString(): String {
        return "$start-$end"
    }

    /**
     * This only checks the axis-aligned bounding box of the two ends, inclusive, not that the
     * point lies on the line.
     */
    fun containsPoint(point: Coordinates2): Boolean {
        val maxLat = if (start.latitude > end.latitude) start.latitude else end.latitude
        val minLat = if (start.latitude < end.latitude) start.latitude else end.latitude
        val maxLong = if (start.longitude > end.longitude) start.longitude else end.longitude
        val minLong = if (start.longitude < end.longitude) start.longitude else end.longitude

        return point.latitude in minLat..maxLat && point.longitude in minLong..maxLong
    }
}
