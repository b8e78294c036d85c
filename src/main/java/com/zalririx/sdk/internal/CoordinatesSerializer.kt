/*
 * Maps Coordinates to and from a two-element double array. Both directions share one DoubleArray
 * serializer, and serialize goes through the encodeCoordinates extension.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.Coordinates
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// This class wraps a DoubleArray serializer, encoding coordinates as [longitude, latitude].
object CoordinatesSerializer : KSerializer<Coordinates> {
    private val DOUBLE_ARRAY_SERIALIZER: KSerializer<DoubleArray> = DoubleArraySerializer()
    /**
     * Wraps the array descriptor under the serial name Coordinates, so the schema reports an array
     * shape with its own name.
     */
    private val DESCRIPTOR = SerialDescriptor("Coordinates", DOUBLE_ARRAY_SERIALIZER.descriptor)

    override val descriptor = DESCRIPTOR

    override fun deserialize(decoder: Decoder): Coordinates {
        // Destructuring reads only elements 0 and 1. For example, [13.4, 52.5] gives longitude
        // 13.4 and latitude 52.5. Extra elements are ignored, and an array shorter than two
        // throws.
        val (longitude, latitude) = decoder.decodeSerializableValue(DOUBLE_ARRAY_SERIALIZER)

        return Coordinates(latitude = latitude, longitude = longitude)
    }

    override fun serialize(encoder: Encoder, value: Coordinates) =
        encoder.encodeCoordinates(value)

    fun Encoder.encodeCoordinates(value: Coordinates) {
        val doubleArray = doubleArrayOf(value.longitude, value.latitude)
        encodeSerializableValue(DOUBLE_ARRAY_SERIALIZER, doubleArray)
    }
}
