package com.android.losanna.model.prices.response

// Data class representing a price specification.
data class PriceSpecification(
    val currency: String? = null,
    val price: Double? = null,
    val productFactors: ProductFactors? = null,
    val productNumber: Int? = null,
    val usagePeriod: UsagePeriod? = null
)
