package com.android.losanna.model.prices.response

// Object for comparing two price specifications and returning the one with the lower price.
object Compare {
    fun min(
        a: PriceSpecification?,
        b: PriceSpecification?
    ): PriceSpecification? {
        val aPrice = a?.price
        val bPrice = b?.price
        // Null if either price is missing; when prices are equal, b is returned.
        return if (aPrice != null && bPrice != null) if (aPrice < bPrice) a else b else null
    }
}
