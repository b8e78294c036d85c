package com.zalririx.sdk.api.domains

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlinx.serialization.Serializable

/**
 * Represents a monetary value in units of 1/10000.
 */
@Serializable
@JvmInline
value class Money(val value: Int) {

    /**
     * Example: value 12345 gives 1.2345.
     */
    val amount: Double
        get() = value.toDouble() / 10000

    /**
     * Formats [value] as monetary value with given currency.
     *
     * At most two fraction digits are displayed.
     *
     * @param currency currency code to be used for formatting; without one the default locale's
     * currency is used.
     * @return string representation of formatted monetary value.
     */
    fun getMoneyFormattedString(currency: String?): String {
        val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
        formatter.maximumFractionDigits = 2
        try {
            // An unknown currency code throws; it is only logged, and the default locale's
            // currency stays.
            currency?.let { formatter.currency = Currency.getInstance(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Example: 12345 is shown as 1.23 in the chosen currency.
        return formatter.format(value / 10000.0)
    }
}
