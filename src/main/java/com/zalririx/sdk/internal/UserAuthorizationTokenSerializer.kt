/*
 * Converts a UserAuthorizationToken to and from a bare string for kotlinx.serialization, using the
 * token's value() to write and create() to read.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UserAuthorizationTokenSerializer : KSerializer<UserAuthorizationToken> {
    /**
     * A STRING primitive descriptor makes the token appear as a plain string, such as a JSON
     * string, rather than as an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("UserAuthorizationToken", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UserAuthorizationToken) =
        encoder.encodeString(value.value())

    /**
     * Reading goes through create, so any checks create applies also apply to decoded input.
     */
    override fun deserialize(decoder: Decoder): UserAuthorizationToken =
        UserAuthorizationToken.create(decoder.decodeString())

}
