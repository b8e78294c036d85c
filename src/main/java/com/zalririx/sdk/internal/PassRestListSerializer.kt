/*
 * Serializes lists of PassRest through a LenientListSerializer. Its elements go through a
 * PolymorphicSerializer, so each element's concrete PassRest subtype is chosen by the registered
 * serializers module. Both directions and the descriptor come from the same delegate.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PassRestListSerializer: KSerializer<List<PassRest>> {
    private val delegate = LenientListSerializer<PassRest>(PolymorphicSerializer(PassRest::class))

    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
    override fun serialize(encoder: Encoder, value: List<PassRest>) = delegate.serializeList(encoder, value)
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor
}
