/*
 * Serializes and deserializes a list of payment methods by passing every call, the descriptor
 * included, to a polymorphic list serializer, so each element is written and read as its concrete
 * subtype.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PaymentMethodListSerializer : KSerializer<List<PaymentMethod>> {

    /**
     * Built once with the object, and each element goes through the polymorphic serializer for
     * PaymentMethod.
     */
    private val listSerializer = PolymorphicListSerializer(PolymorphicSerializer(PaymentMethod::class))

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<PaymentMethod>  =
        listSerializer.deserialize(decoder)


    override fun serialize(encoder: Encoder, value: List<PaymentMethod>) =
        listSerializer.serialize(encoder, value)
}
