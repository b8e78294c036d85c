/*
 * Reads JourneyCheckoutReason values from bare strings and supports decoding only.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JourneyCheckoutReasonSerializer : KSerializer<JourneyCheckoutReason> {
    /**
     * The primitive string descriptor means the value is expected as a plain string, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JourneyCheckoutReason", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JourneyCheckoutReason) {
        // Encoding always throws IllegalStateException through error, so this serializer can only
        // be used for decoding.
        error("Not supposed to be serialized")
    }

    /**
     * Matching is exact and case-sensitive. Any other string, for example "TrackingIdle", maps to
     * UNKNOWN instead of failing.
     */
    override fun deserialize(decoder: Decoder): JourneyCheckoutReason = when(decoder.decodeString()) {
        "trackingIdle" -> JourneyCheckoutReason.TRACKING_IDLE
        "backendAutoClose" -> JourneyCheckoutReason.BACKEND_AUTO_CLOSE
        "backendZombieClose" -> JourneyCheckoutReason.BACKEND_ZOMBIE_CLOSE
        "beOut" -> JourneyCheckoutReason.BE_OUT
        "userAction" -> JourneyCheckoutReason.USER_ACTION
        else -> JourneyCheckoutReason.UNKNOWN
    }

}
