/*
 * Groups the stations found with the position, its accuracy and the instant they belong to.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

data class TimedStationsWithPosition(
    val date: Instant,
    val stations: List<Station>,
    val position: GeoJsonPoint,
    val accuracy: Float,
)
