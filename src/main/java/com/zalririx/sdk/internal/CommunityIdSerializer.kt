/*
 * Serializes a CommunityId in the CommunityIdRest shape, so both directions share
 * CommunityIdRest's descriptor. Encoding copies value() into a new CommunityIdRest. Decoding reads
 * a CommunityIdRest and returns it unchanged as the CommunityId.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CommunityIdSerializer : KSerializer<CommunityId> {
    override val descriptor: SerialDescriptor = CommunityIdRest.serializer().descriptor
    override fun serialize(encoder: Encoder, value: CommunityId) {
        encoder.encodeSerializableValue(CommunityIdRest.serializer(), CommunityIdRest(value.value()))
    }

    override fun deserialize(decoder: Decoder): CommunityId {
        return decoder.decodeSerializableValue(CommunityIdRest.serializer())
    }
}
