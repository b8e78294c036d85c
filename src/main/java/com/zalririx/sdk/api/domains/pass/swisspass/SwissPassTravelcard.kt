/*
 * A travelcard held on the SwissPass, with its id, tariff and class, and its validity given both
 * as display text and as instants. Three kinds nest inside it, and of these only Zones adds data,
 * namely its list of zones.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A travelcard held on the SwissPass.
 */
interface SwissPassTravelcard {
    val id: String
    val tariffId: TariffId
    val classLevel: ClassLevel
    val displayValidityStart: String
    val displayValidityEnd: String
    val validFrom: Instant
    val validUntil: Instant

    interface HalfFare : SwissPassTravelcard

    interface Zones : SwissPassTravelcard {
        val zones: List<Zone>
    }

    interface Tariff : SwissPassTravelcard
}
