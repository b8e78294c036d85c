/*
 * Converts a domain check-in station source into a serializable REST payload with two variants: a
 * timestamped position fix with accuracy, or a timestamped beacon sighting. The sealed hierarchy
 * and its SerialName values let kotlinx.serialization tag each payload with "position" or
 * "beacon", so the receiver can tell the variants apart.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.domains.CheckInStationSource
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class CheckInStationSourceRest {
    @Serializable
    @SerialName("position")
    data class Position(
        @Serializable(with = InstantSerializer2::class)
        val timestamp: Instant,
        @Polymorphic val position: GeoJsonPoint,
        val accuracy: Float
    ) : CheckInStationSourceRest()

    @Serializable
    @SerialName("beacon")
    data class Beacon(
        @Serializable(with = InstantSerializer2::class)
        val timestamp: Instant,
        val uuid: String,
        val major: Int,
        val minor: Int
    ) : CheckInStationSourceRest()

    companion object {
        /**
         * The when has no else, so adding a domain variant stops compilation here until it is
         * mapped; a beacon's nested uuid, major and minor become top-level fields.
         */
        fun fromDomain(domain: CheckInStationSource): CheckInStationSourceRest =
            when (domain) {
                is CheckInStationSource.Position -> Position(
                    timestamp = domain.timestamp,
                    position = domain.position,
                    accuracy = domain.accuracy
                )
                is CheckInStationSource.Beacon -> Beacon(
                    timestamp = domain.timestamp,
                    uuid = domain.beacon.uuid,
                    major = domain.beacon.major,
                    minor = domain.beacon.minor
                )
            }
    }
}
