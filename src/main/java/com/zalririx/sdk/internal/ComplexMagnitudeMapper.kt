/*
 * Maps complex numbers to their magnitudes in a new array of equal length; the magnitudes helper
 * sends each stft row through the shared instance.
 */
package com.zalririx.sdk.internal

internal class ComplexMagnitudeMapper : (Array<ComplexNumber>) -> DoubleArray {

    fun toMagnitudes(complexArray: Array<ComplexNumber>): DoubleArray =
        DoubleArray(complexArray.size) { idx -> complexArray[idx].magnitude() }

    override fun invoke(p1: Array<ComplexNumber>): DoubleArray = toMagnitudes(p1)

    companion object {
        val instance =
            ComplexMagnitudeMapper()
    }
}
