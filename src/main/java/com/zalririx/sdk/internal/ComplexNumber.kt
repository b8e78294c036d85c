package com.zalririx.sdk.internal

import kotlin.math.sqrt

/**
 * One bin of a real FFT: real part [re] and imaginary part [im].
 */
internal data class ComplexNumber(val re: Double, val im: Double) {
    fun magnitude(): Double = sqrt(re * re + im * im)
}
