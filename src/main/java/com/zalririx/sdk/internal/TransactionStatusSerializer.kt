/*
 * Maps Transaction.Status to a lowercase wire string and back.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [Transaction.Status] as its lowercase name on the wire ("draft", "open", "settled"); decoding
 * ignores case.
 */
internal object TransactionStatusSerializer : KSerializer<Transaction.Status> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Transaction.Status", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Transaction.Status) =
        encoder.encodeString(value.name.lowercase())

    /**
     * uppercase() does not depend on the device locale, so "Settled" gives SETTLED. An unknown
     * name such as "refunded" makes valueOf throw IllegalArgumentException.
     */
    override fun deserialize(decoder: Decoder): Transaction.Status =
        Transaction.Status.valueOf(decoder.decodeString().uppercase())
}
