/*
 * Describes the public transport route of a leg: its agency, GTFS type and names.
 */
package com.zalririx.sdk.api.domains.journey.v3

interface RouteInfo {
    val agencyId: String
    val agencyName: String?
    val extendedGtfsType: String?
    val gtfsType: String
    val name: String
    val shortName: String?
}
