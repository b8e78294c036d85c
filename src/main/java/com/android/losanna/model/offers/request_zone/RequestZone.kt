/*
 * Top-level holder for an optional set of zone offer search criteria.
 */
package com.android.losanna.model.offers.request_zone

data class RequestZone(
    val zoneOfferSearchCriteria: ZoneOfferSearchCriteria? = null
)
