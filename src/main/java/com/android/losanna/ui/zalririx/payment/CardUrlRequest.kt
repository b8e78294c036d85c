/*
 * Holds a customer id, a redirect URL with a default, and a method.
 */
package com.android.losanna.ui.zalririx.payment

data class CardUrlRequest(
    val CustomerId: Int,
    val RedirectUrl: String="http://localhost/add_payment",
    val Method: String
)
