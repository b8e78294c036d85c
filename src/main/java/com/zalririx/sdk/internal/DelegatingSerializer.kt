/*
 * Forwards the descriptor, decoding and encoding to the wrapped serializer through the decoder and
 * encoder. This lets the format apply its own handling, and since the class is open, a subclass
 * can override single steps.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom serializer that delegates to another
 */
internal open class DelegatingSerializer<T>(
    private val kSerializer: KSerializer<T>,
) : KSerializer<T> {
    override val descriptor: SerialDescriptor = kSerializer.descriptor

    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(kSerializer)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeSerializableValue(kSerializer, value)
    }
}
