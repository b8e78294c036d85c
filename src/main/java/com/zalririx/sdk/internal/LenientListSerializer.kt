package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

/**
 * A custom serializer for a list of values where invalid elements are skipped silently
 */
internal class LenientListSerializer<T> constructor(
    private val elementSerializer: KSerializer<T>,
) : KSerializer<List<T>> {
    private val listSerializer = ListSerializer(elementSerializer)
    override val descriptor: SerialDescriptor = listSerializer.descriptor

    /**
     * Encoding writes every element with the plain list serializer.
     */
    override fun serialize(encoder: Encoder, value: List<T>) = listSerializer.serialize(encoder, value)

    fun serializeList(encoder: Encoder, value: List<T>) = serialize(encoder, value)

    /**
     * Requires a JSON decoder, and the element must be a JSON array; otherwise this throws before
     * any element is read.
     */
    override fun deserialize(decoder: Decoder): List<T> = (decoder as JsonDecoder).decodeJsonElement().jsonArray
        .mapNotNull {
            // An element whose decoding throws DecodeException is dropped and the rest keep their
            // order; any other exception fails the whole list.
            try {
                decoder.json.decodeFromJsonElement<T>(elementSerializer, it)
            } catch (e: DecodeException) {
                null
            }
        }
}

/** A list of polymorphic elements, read leniently: elements of unknown type are dropped. */
internal typealias PolymorphicListSerializer<T> = LenientListSerializer<T>

/** The same lenient list serializer, as the journey pass list names it. */
internal typealias ElementListSerializer<T> = LenientListSerializer<T>
