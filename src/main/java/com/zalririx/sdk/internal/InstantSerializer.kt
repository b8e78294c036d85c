package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom JSON serializer for [com.zalririx.sdk.api.domains.Instant]
 *
 * Requires the value to be encoded in UTC.
 */
internal object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    /**
     * Fixed UTC zone and Locale.US keep output at three fraction digits and a literal Z, whatever
     * the device settings. A new formatter per use, because SimpleDateFormat is not thread-safe and
     * answers are decoded on several OkHttp threads at once.
     */
    private val isoFormat get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(decoder: Decoder): Instant {
        try {
            val timeStr = decoder.decodeString()
            // The fraction is cut or padded to three digits: ".5Z" gives 500 ms, ".123456Z" gives
            // 123 ms. With no fraction, t[1] is empty and reads as 000.
            val t = timeStr.split(".", "Z")
            val ms = t[1].take(3).padEnd(3, '0')
            val d = isoFormat.parse("${t[0]}.${ms}Z") as Date
            return Instant.ofEpochMilli(d.time)
        } catch (e: Exception) {
            throw ParseException("Date format not supported: \"${ApiSerialization.json}\"", 0)
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        val d = Date(value.toEpochMilli())
        encoder.encodeString(isoFormat.format(d))
    }
}

/** The same serializer under the name a few Rest classes import. */
internal typealias InstantSerializer2 = InstantSerializer
