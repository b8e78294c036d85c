package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket

/**
 * The price of a journey; finalPrice, when set, is what was charged.
 */
interface JourneyPricing {
    val price: Money?
    val rawPrice: Money?
    val finalPrice: Money?
    val currency: String?
    val tickets: List<SoldTicket>
}
