/*
 * Serializes lists of PaymentMethodType by passing every call to a LenientListSerializer built
 * over PaymentMethodTypeSerializer.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// This class wraps a list serializer and delegates to it.
object EventListSerializer : KSerializer<List<PaymentMethodType>> {
    private val delegate = LenientListSerializer(PaymentMethodTypeSerializer)

    /**
     * Reusing the delegate's descriptor keeps the reported schema identical to what the delegate
     * actually writes and reads.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): List<PaymentMethodType> =
        delegate.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<PaymentMethodType>) {
        encoder.encodeList(value)
    }

    /**
     * Passes this encoder straight to the delegate, so writing follows the delegate's rules.
     */
    fun Encoder.encodeList(value: List<PaymentMethodType>) {
        delegate.serialize(this, value)
    }
}
