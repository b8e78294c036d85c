/*
 * Gives subclasses a string-based enum serializer: they pass every constant and a fallback, and
 * both lookup maps are built once at construction.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes enum constants by their [SerialName] (or their name when not annotated),
 * falling back to [defaultValue] for unknown names on deserialization.
 */
internal abstract class EnumSerializer<T : Enum<T>>(
    values: Array<T>,
    private val defaultValue: T
) : KSerializer<T> {

    /**
     * first() throws on an empty values array, so a subclass must pass at least one constant.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first()::class.qualifiedName!!, PrimitiveKind.STRING)

    private fun serialNameOf(e: T) =
        e::class.java.getField(e.name).getAnnotation(SerialName::class.java)?.value ?: e.name

    private val enumToSerialName: Map<T, String> =
        values.associateWith(::serialNameOf)

    /**
     * If two constants resolve to the same serial name, associateBy keeps the later one.
     */
    private val serialNameToEnum: Map<String, T> =
        values.associateBy(::serialNameOf)

    override fun serialize(encoder: Encoder, value: T) =
        encodeValue(encoder, value)

    fun encodeValue(encoder: Encoder, value: T) {
        // getValue throws only for a constant missing from the array given to the constructor.
        encoder.encodeString(enumToSerialName.getValue(value))
    }

    /**
     * The match is exact and case-sensitive, so for example a different letter case also yields
     * defaultValue.
     */
    override fun deserialize(decoder: Decoder): T =
        serialNameToEnum[decoder.decodeString()] ?: defaultValue
}
