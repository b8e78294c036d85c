/*
 * Mutable record pairing a date string with an accepted flag.
 */
package com.android.losanna.model.cgu

data class CguLocalSaved(
    var date: String,
    var accepted: Boolean,
)
