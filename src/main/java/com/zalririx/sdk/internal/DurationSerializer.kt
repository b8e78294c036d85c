/*
 * Converts a Duration to and from a single long of milliseconds. It is declared as a LONG
 * primitive, so formats write it as a plain number.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Serializes a Duration as its length in milliseconds.
object DurationSerializer : KSerializer<Duration> {
    private val DESCRIPTOR: SerialDescriptor = PrimitiveSerialDescriptor("ZalririxDuration", PrimitiveKind.LONG)

    override val descriptor: SerialDescriptor = DESCRIPTOR

    override fun serialize(encoder: Encoder, value: Duration) {
        encoder.encodeDuration(value)
    }

    /**
     * Reads toMillis once and writes it with encodeLong. Deserialize reverses this with
     * Duration.ofMillis, so 1500 decodes to a 1500 ms Duration.
     */
    fun Encoder.encodeDuration(value: Duration) {
        val longTimeStamp = value.toMillis()
        encodeLong(longTimeStamp)
    }

    override fun deserialize(decoder: Decoder): Duration = Duration.ofMillis(decoder.decodeLong())
}
