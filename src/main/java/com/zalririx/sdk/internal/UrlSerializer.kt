/*
 * Writes a java.net.URL as its string form and parses it back.
 */
package com.zalririx.sdk.internal

import java.net.URL
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [URL] as its string form.
 */
internal object UrlSerializer : KSerializer<URL> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

    /**
     * toString gives the full external form, so it parses back to an equal URL.
     */
    override fun serialize(encoder: Encoder, value: URL) = encoder.encodeString(value.toString())

    /**
     * The URL constructor throws MalformedURLException for text without a known protocol, so
     * decoding fails rather than returning null.
     */
    override fun deserialize(decoder: Decoder): URL = URL(decoder.decodeString())
}
