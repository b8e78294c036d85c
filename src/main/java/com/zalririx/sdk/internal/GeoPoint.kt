/*
 * Longitude–latitude pair with value equality: two points are equal when both coordinates are
 * equal. The hash is 31 times the longitude hash plus the latitude hash.
 */
package com.zalririx.sdk.internal

internal class GeoPoint(val longitude: Longitude, val latitude: Latitude) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoPoint) return false

        if (longitude != other.longitude) return false
        if (latitude != other.latitude) return false

        return true
    }

    override fun hashCode(): Int {
        var result = longitude.hashCode()
        result = 31 * result + latitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "GeoPoint(longitude=$longitude, latitude=$latitude)"
    }
}
