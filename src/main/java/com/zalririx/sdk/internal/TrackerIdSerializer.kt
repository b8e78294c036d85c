/*
 * Serializes a TrackerId as a bare string. Writing emits value(), and reading passes the decoded
 * text to TrackerId.create.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TrackerIdSerializer : KSerializer<TrackerId> {

    /**
     * The primitive STRING kind means a TrackerId appears as a plain string in the output, not as
     * an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TrackerId", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TrackerId) =
        encodeTrackerId(encoder, value)

    /**
     * serialize delegates here, so this method can also be called directly with an encoder.
     */
    fun encodeTrackerId(encoder: Encoder, value: TrackerId) {
        encoder.encodeString(value.value())
    }

    /**
     * The decoded string reaches create unchanged.
     */
    override fun deserialize(decoder: Decoder): TrackerId =
        TrackerId.create(decoder.decodeString())
}
