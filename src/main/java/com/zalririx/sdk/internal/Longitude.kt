/*
 * Wraps a longitude in degrees and rejects NaN or any value outside -180 to 180 inclusive with
 * IllegalArgumentException at construction.
 */
package com.zalririx.sdk.internal

data class Longitude(val angle: Double) {
    init {
        with(Validator) {
            checkNotNaN(angle)
            checkRange(angle)
        }
    }

    companion object Validator {
        private fun checkNotNaN(angle: Double) = require(!angle.isNaN()) { "angle is not a number" }
        private fun checkRange(angle: Double) = angle.also {
            require(!(angle < -180.0) && !(angle > 180.0)) { "angle is out or range" }
        }

    }
}
