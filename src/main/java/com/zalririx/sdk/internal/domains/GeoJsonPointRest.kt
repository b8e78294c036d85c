/*
 * Serializable GeoJSON point under the serial name "Point", exposed through the public
 * GeoJsonPoint interface.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("Point")
@Serializable
internal data class GeoJsonPointRest(
    val coordinates: DoubleArray
) : GeoJsonPoint {
    /**
     * Returns the backing array itself, so writes by callers change this point.
     */
    override fun coordinates() = coordinates

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GeoJsonPointRest
        if (!coordinates.contentEquals(other.coordinates)) return false
        return true
    }

    /**
     * Content-based hash keeps hashing consistent with the content-based equals.
     */
    override fun hashCode(): Int = coordinates.contentHashCode()
}
