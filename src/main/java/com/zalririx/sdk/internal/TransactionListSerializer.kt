/*
 * Serializes and deserializes lists of polymorphic Transaction values by forwarding every call to
 * a LenientListSerializer that wraps the PolymorphicSerializer for Transaction.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TransactionListSerializer : KSerializer<List<Transaction>> {
   /**
    * Built once for the object. Because the element serializer is polymorphic, each concrete
    * Transaction subtype is resolved through the polymorphic serializers registered with the
    * format.
    */
   private val listSerializer = LenientListSerializer(PolymorphicSerializer(Transaction::class))

   // Delegate all operations to the LenientListSerializer
   override val descriptor: SerialDescriptor get() = listSerializer.descriptor

   override fun serialize(encoder: Encoder, value: List<Transaction>) {
       listSerializer.serialize(encoder, value)
   }

   /**
    * The list is returned exactly as LenientListSerializer produces it, with no further handling
    * here.
    */
   override fun deserialize(decoder: Decoder): List<Transaction> {
       return listSerializer.deserialize(decoder)
   }
}
