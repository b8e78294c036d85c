package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the encoded type name, so moving or renaming this class leaves the serialized
 * form unchanged.
 */
@Serializable
@SerialName("com.zalririx.sdk.internal.services.beacons.Beacon")
data class Beacon(val uuid: String,
                  val major: Int,
                  val minor: Int,
                  val rssi: Int,
                  val txPower: Int? = null,
                  val proximity: String,
                  val accuracy: Double
) {

    /**
     * Returns true if the value is the same beacon (compares uuid, major and minor fields)
     */
    fun isSameBeacon(beacon: Beacon?): Boolean {
        // Only identity fields are compared, so two readings of one beacon match even when their
        // signal values differ.
        return beacon != null && uuid == beacon.uuid && major == beacon.major && minor == beacon.minor
    }

    companion object {
        val fieldMask: Int = 127
    }
}
