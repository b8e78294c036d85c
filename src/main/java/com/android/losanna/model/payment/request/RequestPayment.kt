/*
 * Wraps a Payment with alias and customer data; only RedirectUrl has a non-null default, a
 * localhost address.
 */
package com.android.losanna.model.payment.request

data class RequestPayment(
    val Alias: Int? = null,
    val CustomerId: String? = null,
    val Payment: Payment? = null,
    val RedirectUrl: String? = "http://localhost/payment",
    val RegisterAlias: Boolean? = null
)
