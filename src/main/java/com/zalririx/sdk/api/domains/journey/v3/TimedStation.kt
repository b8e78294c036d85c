package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Instant

/**
 * A station of a leg with the times the vehicle arrived and left; the first has no arrival, the
 * last no departure.
 */
interface TimedStation {
    val stationName: String
    val arriveAt: Instant?
    val departAt: Instant?
}
