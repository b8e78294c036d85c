/*
 * Pairs a latitude and longitude as one value with data-class equality.
 */
package com.zalririx.sdk.internal

internal data class Coordinate(
    private val latitude: Latitude,
    private val longitude: Longitude,
)
