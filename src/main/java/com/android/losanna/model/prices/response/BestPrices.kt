package com.android.losanna.model.prices.response

// Data class holding the best prices and the calculation time.
data class BestPrices(
    val calcTime: Int? = 0,
    val priceSpecifications: List<PriceSpecification>? = null
)
