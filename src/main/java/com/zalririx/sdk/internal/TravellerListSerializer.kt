/*
 * Serializes lists of Traveller by delegating every call, including the descriptor, to a
 * LenientListSerializer wrapped around the polymorphic Traveller serializer, so elements are
 * handled by their concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.Traveller
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [Traveller] is polymorphic, thus we need a custom serializer.
 */
internal object TravellerListSerializer : KSerializer<List<Traveller>> {

    /**
     * Created once with the object and shared by all calls.
     */
    private val serializer = LenientListSerializer(PolymorphicSerializer(Traveller::class))

    override fun deserialize(decoder: Decoder): List<Traveller> {
        return serializer.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<Traveller>) {
        serializer.serialize(encoder, value)
    }

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor
}
