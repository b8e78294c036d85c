/*
 * Models a non-public-transport journey leg as a serializable JourneyLegRest subtype tagged
 * "NonPT", so polymorphic decoding can select it; both times are encoded through
 * InstantSerializer.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.JourneyNonPTLeg
import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(JourneyNonPTLegRest.TYPE)
internal data class JourneyNonPTLegRest(
    @Serializable(with = InstantSerializer::class)
    override val startTime: Instant,
    @Serializable(with = InstantSerializer::class)
    override val endTime: Instant,
    @Contextual
    override val transportType: NonPTTransportType,
) : JourneyLegRest(), JourneyNonPTLeg {

    companion object {
        const val TYPE = "NonPT"
    }

    /**
     * Returns the same constant used as the serial name, keeping this field and the wire tag
     * equal.
     */
    override val type: String
        get() = TYPE
}
