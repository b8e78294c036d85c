/*
 * Converts a GeoJSON point into a GeoPoint.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint

internal object GeoJsonPointMapper {
    @JvmStatic
    fun toGeoPoint(geoJson: GeoJsonPoint): GeoPoint {
        // GeoJSON lists longitude before latitude, so index 0 is longitude and index 1 is
        // latitude.
        val longitude = geoJson.coordinates()[0]
        val latitude = geoJson.coordinates()[1]
        return  GeoPoint(
            longitude = Longitude(longitude),
            latitude = Latitude(latitude),
        )
    }
}
