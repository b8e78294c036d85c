/*
 * Serializes PaymentMethodType by delegating to its generated serializer for encoding and for the
 * descriptor, while decoding failures are rewrapped as DecodeException.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PaymentMethodTypeSerializer : KSerializer<PaymentMethodType> {
    private val serializer = PaymentMethodType.serializer()

    override fun serialize(encoder: Encoder, value: PaymentMethodType) =
        encoder.serializeValue(value)

    fun Encoder.serializeValue(value: PaymentMethodType) {
        serializer.serialize(this, value)
    }

    /**
     * Any exception from decoding, whatever its cause, becomes a DecodeException with the same
     * message and the original as its cause.
     */
    override fun deserialize(decoder: Decoder): PaymentMethodType = try {
        PaymentMethodType.serializer().deserialize(decoder)
    } catch (e: Exception) {
        throw DecodeException("unknown enum value", e)
    }

    override val descriptor: SerialDescriptor
        get() = serializer.descriptor
}
