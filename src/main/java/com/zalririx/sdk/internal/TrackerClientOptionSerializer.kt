/*
 * Converts TrackerClientOption values to and from one string, declared through a primitive string
 * descriptor. Encoding writes the option's toString(), and decoding passes the read string to
 * TrackerClientOptionFactory.fromString. A round trip therefore works only while toString produces
 * text the factory accepts.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOptionFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TrackerClientOptionSerializer : KSerializer<TrackerClientOption?> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "TrackerClientOption", PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: TrackerClientOption?) {
        encodeOption(encoder, value)
    }

    fun encodeOption(encoder: Encoder, value: TrackerClientOption?) {
        // A null value is written as the text "null", not as a JSON null, because toString on a
        // null receiver returns "null".
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): TrackerClientOption? =
        TrackerClientOptionFactory.fromString(decoder.decodeString())
}
