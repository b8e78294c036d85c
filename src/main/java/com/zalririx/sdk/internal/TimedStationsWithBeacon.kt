/*
 * Holds stations found for a beacon, with a timestamp; withDate copies it, replacing only the
 * date.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

data class TimedStationsWithBeacon(val date: Instant, val stations: List<Station>, val beacon: Beacon) {
    fun withDate(date: Instant): TimedStationsWithBeacon {
        return TimedStationsWithBeacon(date, stations, beacon)
    }
}
