/*
 * Pairs a currency code with an amount value, both nullable strings.
 */
package com.android.losanna.model.payment.request

data class Amount(
    val CurrencyCode: String? = null,
    val Value: String? = null
)
