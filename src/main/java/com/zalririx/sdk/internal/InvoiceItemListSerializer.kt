/*
 * Serializes lists of polymorphic InvoiceItem values. It hands the descriptor, decoding and
 * encoding to one LenientListSerializer built over a PolymorphicSerializer for InvoiceItem.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvoiceItemListSerializer : KSerializer<List<InvoiceItem>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(InvoiceItem::class))

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor

    override fun deserialize(decoder: Decoder) = listSerializer.deserialize(decoder)

    /**
     * Encoding goes through the serializeList member extension, which hands this encoder to the
     * same list serializer used for decoding.
     */
    override fun serialize(encoder: Encoder, value: List<InvoiceItem>) = encoder.serializeList(value)

    fun Encoder.serializeList(value: List<InvoiceItem>) =
        listSerializer.serialize(this, value)
}
