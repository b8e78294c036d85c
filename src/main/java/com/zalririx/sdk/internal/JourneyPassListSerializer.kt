/*
 * Serializes lists of JourneyV3.Pass by passing the descriptor, encoding and decoding to an
 * ElementListSerializer built over a PolymorphicSerializer for Pass. Each element is therefore
 * handled polymorphically, using the subtype serializers the serialization format has registered
 * for Pass.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JourneyPassListSerializer : KSerializer<List<JourneyV3.Pass>> {

    private val polymorphicSerializer = ElementListSerializer(PolymorphicSerializer(JourneyV3.Pass::class))

    override val descriptor: SerialDescriptor
        get() = polymorphicSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<JourneyV3.Pass> {
        return polymorphicSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<JourneyV3.Pass>) {
        polymorphicSerializer.serialize(encoder, value)
    }
}
