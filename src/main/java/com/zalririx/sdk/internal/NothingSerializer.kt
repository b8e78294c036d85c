/*
 * Serializer for the Nothing type whose serialize and deserialize both throw
 * DecodeException("unknown type"), so any value routed through it fails instead of being encoded
 * or decoded.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal open class NothingSerializer : KSerializer<Nothing> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Nothing")
  override fun serialize(encoder: Encoder, value: Nothing): Nothing {
    throw DecodeException("unknown type")
  }

  override fun deserialize(decoder: Decoder) = throw DecodeException("unknown type")
}
