/*
 * Maps a string value to the NonPTTransportType enum for kotlinx.serialization and works in one
 * direction only, since serialize throws IllegalStateException through error().
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.NonPTTransportType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NonPTTransportTypeSerializer : KSerializer<NonPTTransportType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NonPTTransportType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: NonPTTransportType) {
        error("Not meant to be serialized")
    }

    override fun deserialize(decoder: Decoder): NonPTTransportType {
        // Matching is exact and case-sensitive, so "Car" or "bike" both become UNKNOWN instead of
        // failing the decode.
        return when (decoder.decodeString()) {
            "pedestrian" -> NonPTTransportType.PEDESTRIAN
            "car" -> NonPTTransportType.CAR
            else -> NonPTTransportType.UNKNOWN
        }
    }
}
