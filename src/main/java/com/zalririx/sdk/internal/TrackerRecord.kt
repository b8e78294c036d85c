/*
 * Serializable snapshot of TrackerData, written as JSON into local_tracker and read back from it.
 * Instants go through InstantSerializer, so a round trip keeps only whole milliseconds in UTC.
 * CommunityId is @Contextual, so decoding needs a Json whose serializers module supplies a
 * serializer for it. Fields with defaults may be absent from the JSON and still decode.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A tracker as stored in local_tracker.tracker_json.
 */
@Serializable
internal data class TrackerRecord(
    val id: String,
    @Contextual
    val communityId: CommunityId,
    @Serializable(InstantSerializer::class)
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>,
    val beaconScanning: BeaconScanning? = null,
    val externalData: Map<String, String>? = null,
    val clientOptions: Set<@Serializable(TrackerClientOptionSerializer::class) TrackerClientOption?> = emptySet(),
    @Serializable(InstantSerializer::class)
    val checkedOutAt: Instant? = null,
    @Serializable(InstantSerializer::class)
    val closingAt: Instant? = null,
    @Serializable(InstantSerializer::class)
    val closedAt: Instant? = null,
    val closingSource: JourneyTracking.ClosingSource? = null,
    val checkingOutReasons: Set<JourneyTracking.CheckingOutReason> = emptySet(),
) {
    /**
     * Rebuilds the tracker id with TrackerId.create from the stored string. clientOptions may hold
     * null entries, and filterNotNull drops them, so a stored set {A, null} becomes {A}.
     */
    fun toTrackerData(): TrackerData = TrackerData(
        id = TrackerId.create(id),
        communityId = communityId,
        checkedInAt = checkedInAt,
        checkInStationId = checkInStationId,
        checkInStationName = checkInStationName,
        travelAuthorisationsAndTravellers = travelAuthorisationsAndTravellers,
        beaconScanning = beaconScanning,
        externalData = externalData,
        clientOptions = clientOptions.filterNotNull().toSet(),
        checkedOutAt = checkedOutAt,
        closingAt = closingAt,
        closedAt = closedAt,
        closingSource = closingSource,
        checkingOutReasons = checkingOutReasons,
    )

    companion object {
        // The inverse of toTrackerData, copying field by field. Only the id changes form, to its
        // string value. The options set has no nulls here, so converting back yields the same
        // fields.
        fun fromTrackerData(trackerData: TrackerData): TrackerRecord = TrackerRecord(
            id = trackerData.id.value(),
            communityId = trackerData.communityId,
            checkedInAt = trackerData.checkedInAt,
            checkInStationId = trackerData.checkInStationId,
            checkInStationName = trackerData.checkInStationName,
            travelAuthorisationsAndTravellers = trackerData.travelAuthorisationsAndTravellers,
            beaconScanning = trackerData.beaconScanning,
            externalData = trackerData.externalData,
            clientOptions = trackerData.clientOptions,
            checkedOutAt = trackerData.checkedOutAt,
            closingAt = trackerData.closingAt,
            closedAt = trackerData.closedAt,
            closingSource = trackerData.closingSource,
            checkingOutReasons = trackerData.checkingOutReasons,
        )
    }
}
