/*
 * Serializes lists of PassMeta subtypes by delegating the descriptor, decoding and encoding to a
 * LenientListSerializer. That serializer wraps the polymorphic serializer for PassMeta; serialize
 * forwards to serializeList.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassMeta
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassMetaListSerializer : KSerializer<List<PassMeta>> {

    /**
     * The polymorphic element serializer resolves each element's concrete subclass at runtime.
     */
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(PassMeta::class))

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<PassMeta> {
        return listSerializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<PassMeta>) = serializeList(encoder, value)

    fun serializeList(encoder: Encoder, value: List<PassMeta>) {
        listSerializer.serializeList(encoder, value)
    }
}
