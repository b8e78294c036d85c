/*
 * Holds a latitude and longitude pair, printed as "(lat,lon)".
 */
package com.zalririx.sdk.internal

class Coordinates2(val latitude: Double, val longitude: Double) {
    override fun toString() = String.format("(%f,%f)", latitude, longitude)
}
