package com.zalririx.sdk.internal

import arrow.core.NonEmptyList
import com.zalririx.sdk.api.domains.Station

/**
 * Represents the result of looking up stations.
 */
internal sealed interface StationsResult {

    /** Stations are being loaded. */
    data object Loading : StationsResult

    /** No stations were found. */
    data object NotFound : StationsResult

    /** The station lookup is disabled. */
    data object Disabled : StationsResult

    /** Stations were found. */
    data class Found(val stations: NonEmptyList<Station>) : StationsResult
}
