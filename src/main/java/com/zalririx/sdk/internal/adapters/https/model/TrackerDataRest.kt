package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.TrackerClientOptionSerializer
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * checkedOutAt, clientOptions, beaconScanning and externalData may be null, and clientOptions may
 * also hold null entries. Of these, only clientOptions is normalised during conversion.
 */
@Serializable
internal data class TrackerDataRest(
    val id: String,
    @Contextual
    val communityId: CommunityId,
    @Serializable(InstantSerializer2::class)
    val checkedInAt: Instant,
    @Serializable(InstantSerializer2::class)
    val checkedOutAt: Instant?,
    val checkInStationId: String,
    val checkInStationName: String,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>,
    val clientOptions: Set<@Serializable(TrackerClientOptionSerializer::class) TrackerClientOption?>?,
    val beaconScanning : BeaconScanning?,
    val owned: Boolean,
    val externalData: Map<String, String>?,
) {
    /**
     * Only id and clientOptions are transformed: id is wrapped with TrackerId.create, and all
     * other fields pass through exactly as decoded.
     */
    fun toDomain(): TrackerData {
        // clientOptions loses its null entries and falls back to an empty set, so {A, null}
        // becomes {A} and a null set becomes {}.
        return TrackerData(
            id = TrackerId.create(id),
            communityId = communityId,
            checkedInAt = checkedInAt,
            checkInStationId = checkInStationId,
            checkInStationName = checkInStationName,
            travelAuthorisationsAndTravellers = travelAuthorisationsAndTravellers,
            beaconScanning = beaconScanning,
            externalData = externalData,
            clientOptions = clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
            checkedOutAt = checkedOutAt,
        )
    }
}
