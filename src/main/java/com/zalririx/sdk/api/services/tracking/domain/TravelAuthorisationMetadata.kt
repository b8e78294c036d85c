/*
 * Validity and check-in details of a travel authorisation; only the external id may be null, and
 * every other field is always set.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant

interface TravelAuthorisationMetadata {
    val checkinStationId: String
    val checkinStationName: String
    val communityId: String
    val description: String
    val language: String
    val travelAuthorisationExternalId: String?
    val validFrom: Instant
    val validUntil: Instant
    val validityDescription: String
    val validityDetails: String
}
