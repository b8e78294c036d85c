/*
 * Serializes lists of JourneyLeg by forwarding every call, including the descriptor, to a
 * LenientListSerializer built over a polymorphic serializer, so each leg is encoded and decoded as
 * its concrete subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JourneyLegListSerializer : KSerializer<List<JourneyLeg>> {
    private val delegate = LenientListSerializer(PolymorphicSerializer(JourneyLeg::class))

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): List<JourneyLeg> {
        return delegate.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: List<JourneyLeg>) {
        delegate.serialize(encoder, value)
    }
}
