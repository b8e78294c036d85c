/*
 * Serializes lists of polymorphic PassInfo values. It hands the descriptor and decoding to a
 * LenientListSerializer wrapping the PassInfo polymorphic serializer. Encoding goes through
 * encodeList, which calls the delegate's serializeList.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.PassInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * This class is a `KSerializer` for serializer delegation on list of [PassInfo]s,
 * backed by a [LenientListSerializer].
 */
object PassInfoListSerializer : KSerializer<List<PassInfo>> {

    /**
     * A single delegate serves the descriptor, deserialize and encodeList, so all three use the
     * same element serializer.
     */
    private val delegate = LenientListSerializer(PolymorphicSerializer(PassInfo::class))
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): List<PassInfo> {
        return delegate.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<PassInfo>) {
        encodeList(encoder, value)
    }

    fun encodeList(encoder: Encoder, value: List<PassInfo>) {
        delegate.serializeList(encoder, value)
    }
}
