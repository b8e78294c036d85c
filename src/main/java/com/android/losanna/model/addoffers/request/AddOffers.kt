/*
 * Request payload pairing an optional customer with its transaction lines; both fields default to
 * null.
 */
package com.android.losanna.model.addoffers.request

data class AddOffers(
        val customer: Customer? = null,
        val transactionLines: List<TransactionLine>? = null
)
