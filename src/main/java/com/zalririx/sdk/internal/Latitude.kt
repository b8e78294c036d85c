/*
 * Holds an angle that construction checks is a number within -90 to 90 inclusive, and throws
 * IllegalArgumentException otherwise.
 */
package com.zalririx.sdk.internal

data class Latitude(val angle: Double) {
    init {
        checkNotNaN(angle)
        checkRange(angle)
    }

    companion object {
        private fun checkNotNaN(angle: Double) {
            if (java.lang.Double.isNaN(angle)) {
                throw IllegalArgumentException("angle is not a number")
            }
        }

        private fun checkRange(angle: Double) {
            // Bounds are inclusive: 90.0 passes, but 90.0001 throws.
            if (angle !in -90.0..90.0) {
                throw IllegalArgumentException("angle is out of range: $angle")
            }
        }
    }
}
