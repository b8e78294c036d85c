package com.zalririx.sdk.internal

/**
 * Argument checks on string lengths.
 */
internal object LengthValidator {
    /**
     * Throws [IllegalArgumentException] unless [value] has between [min] and [max] characters,
     * both included.
     */
    fun requireLengthBetween(value: String, min: Int, max: Int) {
        require(value.length in min..max) {
            "'$value' must have between $min and $max characters, has ${value.length}"
        }
    }
}
