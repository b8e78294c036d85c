package com.android.losanna.model.cgu

/**
 * Address of the terms page in one language.
 */
data class CguUrlResponse(
    var url: String = "",
)
