package com.zalririx.sdk.api.domains.journey.v3

/**
 * A ride on one public transport route, with the stations passed in order.
 */
interface JourneyPTLeg : JourneyLeg {
    val routeInfo: RouteInfo
    val stations: List<TimedStation>
}
