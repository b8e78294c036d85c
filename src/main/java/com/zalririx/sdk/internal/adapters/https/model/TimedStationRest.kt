/*
 * Wire form of a journey station with optional arrival and departure times. Both default to null,
 * so the JSON may leave them out, and both are parsed with InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.TimedStation
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class TimedStationRest(
    override val stationName: String,
    @Serializable(with = InstantSerializer::class)
    override val arriveAt: Instant? = null,
    @Serializable(with = InstantSerializer::class)
    override val departAt: Instant? = null,
) : TimedStation
