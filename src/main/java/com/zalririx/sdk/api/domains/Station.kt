package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * A public transport stop; a check-in starts at one.
 */
interface Station {
    fun id(): String
    fun name(): String
    fun location(): GeoJsonPoint
    fun communities(): List<CommunityId>
}
