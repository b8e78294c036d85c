/*
 * Describes what a station check-in is based on: a position with its accuracy, or a single beacon,
 * each with a timestamp.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant

sealed interface CheckInStationSource {
    val type: CheckInStationSourceType
    val timestamp: Instant

    data class Position(override val timestamp: Instant, val position: GeoJsonPoint, val accuracy: Float) :
        CheckInStationSource {
        /**
         * Computed from the subclass, so type always matches the variant and is not stored.
         */
        override val type: CheckInStationSourceType get() = CheckInStationSourceType.POSITION
    }

    /**
     * The full package name is needed because this nested class is also named Beacon and would
     * otherwise shadow it.
     */
    data class Beacon(override val timestamp: Instant, val beacon: com.zalririx.sdk.internal.Beacon) : CheckInStationSource {
        override val type: CheckInStationSourceType get() = CheckInStationSourceType.BEACON
    }
}
