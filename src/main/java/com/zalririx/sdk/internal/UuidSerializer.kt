/*
 * Lets kotlinx.serialization read and write UUID values as plain strings: the descriptor declares
 * a string primitive, serialize writes toString() and deserialize parses the text with
 * UUID.fromString.
 */
package com.zalririx.sdk.internal

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [UUID] as its canonical string, e.g. "f7826da6-4fa2-4e98-8024-bc5b71e0893e".
 */
internal object UuidSerializer : KSerializer<UUID> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("UUID", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())

    /**
     * A malformed string makes UUID.fromString throw IllegalArgumentException, which fails the
     * decode.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}
