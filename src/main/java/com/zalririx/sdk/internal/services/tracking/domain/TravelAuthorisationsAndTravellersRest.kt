/*
 * Decodes, from the tracker endpoints, each travel authorisation paired with the travellers it
 * covers, into data classes that implement the public API interfaces; the traveller list goes
 * through TravellerListSerializer.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.TravellerListSerializer
import kotlinx.serialization.Serializable

/**
 * One travel authorisation of a tracker and the travellers it covers, as the tracker endpoints
 * send it.
 */
@Serializable
data class TravelAuthorisationsAndTravellersRest(
    override val travelAuthorisation: TravelAuthorisationRest,
    @Serializable(TravellerListSerializer::class)
    override val travellers: List<Traveller>,
) : TravelAuthorisationsAndTravellers

/**
 * additionalInfo defaults to null, so a payload without that key still decodes; travelToken and
 * metadata have no default and must be present.
 */
@Serializable
data class TravelAuthorisationRest(
    override val travelToken: TravelToken,
    override val additionalInfo: AdditionalInfo? = null,
    override val metadata: TravelAuthorisationMetadataRest,
) : TravelAuthorisation
