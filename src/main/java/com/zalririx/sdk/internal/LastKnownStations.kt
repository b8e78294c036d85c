/*
 * Holds optional stations by position and by beacon; empty only when both are null.
 */
package com.zalririx.sdk.internal

internal data class LastKnownStations(
    var byPosition: TimedStationsWithPosition?,
    var byBeacon: TimedStationsWithBeacon?
) {
    fun isEmpty(): Boolean {
        return byPosition == null && byBeacon == null
    }
}
