/*
 * Function-object wrapper over meanDetrend; stft applies it to each frame through the shared
 * instance.
 */
package com.zalririx.sdk.internal

internal class MeanDetrendFunction : (DoubleArray) -> DoubleArray {

    fun meanDetrend2(p0: DoubleArray): DoubleArray = meanDetrend(p0)

    override fun invoke(p1: DoubleArray): DoubleArray = meanDetrend2(p1)

    companion object {
        val instance =
            MeanDetrendFunction()
    }
}
