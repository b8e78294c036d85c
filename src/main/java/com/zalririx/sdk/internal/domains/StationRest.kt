/*
 * Maps a station payload onto the public Station interface, and each accessor returns its matching
 * constructor property unchanged.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Encoding or decoding fails unless the active serializers module supplies contextual serializers
 * for GeoJsonPoint and CommunityId.
 */
@Serializable
internal data class StationRest(
    val id: String,
    val name: String,
    @Contextual
    val location: GeoJsonPoint,
    val communities: List<@Contextual CommunityId>
) : Station {

    override fun id(): String = id

    override fun name(): String = name

    override fun location(): GeoJsonPoint = location

    override fun communities(): List<CommunityId> = communities
}
