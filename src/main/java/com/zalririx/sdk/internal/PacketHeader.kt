/*
 * Reads a header at an offset in a byte buffer: a size byte, then a kind byte, with the body
 * starting right after them; parse returns null when these cannot be read.
 */
package com.zalririx.sdk.internal

internal class PacketHeader {
    var kind: Byte = 0
        private set
    var end: Int = 0
        private set
    var start: Int = 0
        private set
    var lastIndex: Int = 0
        private set

    companion object {
        fun parse(buffer: ByteArray, offset: Int): PacketHeader? {
            if (buffer.size - offset < 2) return null
            // Kotlin bytes are signed, so a size byte above 127 reads as negative and is rejected
            // on the next line, just like zero.
            val size = buffer[offset].toInt()
            if (size <= 0) return null
            val kind = buffer[offset + 1]

            val start = offset + 2
            if (start >= buffer.size) return null
            return PacketHeader().apply {
                // lastIndex is clamped to the buffer's end, while end keeps the raw size. For
                // example, offset 3, size 9 and a 10-byte buffer give start 5 and 12 clamped to 9.
                lastIndex = offset + size
                if (lastIndex >= buffer.size) lastIndex = buffer.size - 1
                this.kind = kind
                this.end = size
                this.start = start
            }
        }
    }
}
