/*
 * Wraps one updatedAt string; CguResponse keeps a list of these as revisions.
 */
package com.android.losanna.model.cgu

data class CguUpdateAtResponse(
    var updatedAt: String = "",
)
