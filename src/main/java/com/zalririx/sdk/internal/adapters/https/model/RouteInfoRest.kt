/*
 * Holds route details decoded by kotlinx.serialization and exposes them through the RouteInfo
 * interface.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.RouteInfo
import kotlinx.serialization.Serializable

/**
 * Nullable fields have no defaults, so with default Json settings their keys must be present,
 * though values may be null.
 */
@Serializable
internal data class RouteInfoRest(
    override val agencyId: String,
    override val agencyName: String?,
    override val extendedGtfsType: String?,
    override val gtfsType: String,
    override val name: String,
    override val shortName: String?
) : RouteInfo
