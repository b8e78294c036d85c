package com.android.losanna.model.prices.response

import com.android.losanna.model.common.ClassCodeType

// Data class representing product factors.
data class ProductFactors(
    val classTypeCode: ClassCodeType? = null,
    val mediumType: ClassCodeType? = null
)
