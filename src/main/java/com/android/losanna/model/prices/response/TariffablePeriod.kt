package com.android.losanna.model.prices.response

// Data class representing a tariffable period.
data class TariffablePeriod(
    val from: String? = null,
    val to: String? = null
)
