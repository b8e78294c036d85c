/*
 * Turns a Bluetooth LE scan result into a Beacon when its raw record is exactly 62 bytes and
 * contains a segment of kind -1 (0xFF). It reads an identifier, two numbers and a signed power
 * byte at fixed offsets from that segment's start. Any record that fails these checks yields null.
 */
package com.zalririx.sdk.internal

import android.bluetooth.le.ScanResult

internal object BeaconScanParser {
    fun parse(scanResult: ScanResult): Beacon? {
        val scanRecord = scanResult.scanRecord
        var scanRecordBytes: ByteArray? = scanRecord?.bytes ?: return null

        // Only records of exactly 62 bytes pass. Any other length, like a missing record, returns
        // null.
        val bytes = scanRecordBytes?.takeIf { it.size == 62 } ?: return null

        val beaconSegment =
            ByteSegments(bytes).segments.firstOrNull { it.kind == (-1).toByte() } ?: return null

        return try {
            // Every field sits at a fixed offset from the segment start: the identifier from 4,
            // major from 20, minor from 22 and power at 24.
            val uuidLsb = UuidBytes.copyRange(bytes, beaconSegment.start + 4, beaconSegment.start + 20)
            val uuid = uuidLsb.toUuid().toString()
            val major = UuidBytes.copyRange(bytes, beaconSegment.start + 20, beaconSegment.start + 22).toInt()
            val minor = UuidBytes.copyRange(bytes, beaconSegment.start + 22, beaconSegment.start + 24).toInt()
            val txPower: Int? = try {
                // Reads the byte as signed, e.g. 0xC5 = 197 becomes 197 - 256 = -59. A value equal
                // to Beacon.fieldMask (127, tx power unavailable) becomes null.
                val unsignedTxPower = bytes[beaconSegment.start + 24].toInt() and 0xFF
                if (unsignedTxPower > 127) {
                    unsignedTxPower - 256
                } else {
                    unsignedTxPower
                }.takeIf { it != Beacon.fieldMask }
            } catch (nfe: NumberFormatException) {
                0
            }
            Beacon(uuid, major, minor, scanResult.rssi, txPower, "unknown", -1.0)
        } catch (nfe: NumberFormatException) {
            null
        }
    }
}
