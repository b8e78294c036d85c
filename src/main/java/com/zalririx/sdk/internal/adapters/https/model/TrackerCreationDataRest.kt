/*
 * Holds the data for creating a tracker as one kotlinx-serializable value, combining station
 * fields, flags and a token with nested travel options, station source and traveller drafts.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Because communityId is marked contextual, the Json instance that encodes this must have a
 * CommunityId serializer registered in its module, or serialization fails at runtime.
 */
@Serializable
internal data class TrackerCreationDataRest(
    val checkInStationId: String,
    val checkInStationName: String,
    val proposedStationId: String,
    @Contextual val communityId: CommunityId,
    val travelOptions: TravelOptions,
    val checkInStationSource: CheckInStationSourceRest,
    val beOutEnabled: Boolean,
    val externalData: Map<String, String>?,
    val travellers: List<TravellerDraft>,
    val trackingToken: String
)
