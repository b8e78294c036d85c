package com.android.losanna.model.prices.response

// Data class representing a usage period.
data class UsagePeriod(
    val tariffablePeriod: TariffablePeriod? = null
)
