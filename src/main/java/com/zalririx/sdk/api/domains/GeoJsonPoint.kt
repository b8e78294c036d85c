/*
 * Point value exposing its coordinates as a DoubleArray, built through create.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.GeoJsonPointRest

public interface GeoJsonPoint {

    public fun coordinates(): DoubleArray

    public companion object {

        @JvmStatic
        public fun create(
            longitude: Double,
            latitude: Double
        ): GeoJsonPoint = GeoJsonPointRest(doubleArrayOf(longitude, latitude))
    }
}
