package com.zalririx.sdk.internal

/**
 * @param value the audience; must not be blank.
 */
internal data class Audience(val value: String) {
    init {
        // Empty or whitespace-only values throw IllegalArgumentException at construction.
        require(value.isNotBlank()) { "audience must not be blank: '$value'" }
    }
}
