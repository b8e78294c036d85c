/*
 * Holds a copied byte range and reads it either as a big-endian Int or as a UUID. For example,
 * bytes 01 02 read as Int 258.
 */
package com.zalririx.sdk.internal

import java.nio.ByteBuffer
import java.util.Arrays
import java.util.UUID

class UuidBytes private constructor(private val bytes: ByteArray) {
    companion object UuidBytesFactory {
        fun copyRange(bytes: ByteArray, from: Int, until: Int): UuidBytes =
            UuidBytes(Arrays.copyOfRange(bytes, from, until))
    }

    // Reads the bytes as a big-endian integer
    fun toInt(): Int =
        bytes.foldIndexed(0) { index: Int, acc: Int, byte: Byte ->
            acc or byte.toUByte().toInt().shl(8 * (bytes.size - index - 1))
        }

    /**
     * Needs at least 16 bytes, or the long reads throw. The first eight bytes become the most
     * significant bits and the next eight the least significant bits.
     */
    fun toUuid(): UUID =
        ByteBuffer.wrap(bytes).asLongBuffer().run {
            UUID(get(), get())
        }
}
