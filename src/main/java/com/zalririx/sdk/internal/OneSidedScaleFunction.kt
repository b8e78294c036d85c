/*
 * Doubles every element except the first and last, which is how welchPsd folds each frame's
 * spectrum onto one side; arrays shorter than three come back unchanged.
 */
package com.zalririx.sdk.internal

internal class OneSidedScaleFunction : (DoubleArray) -> DoubleArray {

    fun oneSidedScale(arr: DoubleArray): DoubleArray =
        DoubleArray(arr.size) { idx ->
            var value = arr[idx]
            if (idx != 0 && idx != arr.size - 1) {
                value *= 2.0
            }
            value
        }

    override fun invoke(p1: DoubleArray): DoubleArray = oneSidedScale(p1)

    companion object {
        val instance =
            OneSidedScaleFunction()
    }
}
