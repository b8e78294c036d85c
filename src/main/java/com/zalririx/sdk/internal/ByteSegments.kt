/*
 * Reads PacketHeader segments from a byte array in two passes and keeps them in that order: first
 * from offset 0 up to byte 31, then, for longer arrays, from offset 31 to the end.
 */
package com.zalririx.sdk.internal

import kotlin.math.min

/**
 * Splits raw bytes into consecutive [PacketHeader] segments; the first 31 bytes
 * and the remaining bytes are read separately.
 */
internal class ByteSegments(bytes: ByteArray) {
    val segments: List<PacketHeader>

    private fun readSegments(input: ByteArray, offset: Int, max: Int): List<PacketHeader> {
        val result: MutableList<PacketHeader> = ArrayList()
        var next = offset
        var segment: PacketHeader?
        do {
            segment = PacketHeader.parse(input, next)
            if (segment != null) {
                next += segment.end + 1
                result.add(segment)
            }
        } while (segment != null && next < max)
        return result
    }

    init {
        val _segments: MutableList<PacketHeader> = ArrayList()
        _segments.addAll(readSegments(bytes, 0, min(bytes.size, 31)))
        if (bytes.size > 31) _segments.addAll(readSegments(bytes, 31, bytes.size))
        segments = _segments
    }
}
