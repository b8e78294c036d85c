package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station

/**
 * The stations found around the user at a given time, beacon stations first.
 */
internal data class ConnectivityMonitorState(val timestamp: Instant, val stations: List<Station>) {
    fun stations(): List<Station> = stations

    fun isEmpty(): Boolean = stations.isEmpty()

    fun hasNoStations(): Boolean = stations.isEmpty()
}

/**
 * Loading for no stations yet, NotFound for none nearby, Found otherwise.
 */
internal fun ConnectivityMonitorState?.toResult(): StationsResult = ListResultMapper.toResult(this)
