/*
 * Serializable TravelAuthorisationMetadata made of plain strings plus two Instant validity bounds,
 * which are encoded and decoded through InstantSerializer2 rather than a default serializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationMetadata
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if input lacks any non-null field; only
 * travelAuthorisationExternalId accepts null.
 */
@Serializable
data class TravelAuthorisationMetadataRest(
    override val checkinStationId: String,
    override val checkinStationName: String,
    override val communityId: String,
    override val description: String,
    override val language: String,
    override val travelAuthorisationExternalId: String?,
    @Serializable(with = InstantSerializer2::class)
    override val validFrom: Instant,
    @Serializable(with = InstantSerializer2::class)
    override val validUntil: Instant,
    override val validityDescription: String,
    override val validityDetails: String,
): TravelAuthorisationMetadata
