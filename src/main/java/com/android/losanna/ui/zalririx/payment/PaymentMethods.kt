/*
 * Data holder pairing an optional calcTime with an optional list of PaymentMethod values.
 */
package com.android.losanna.ui.zalririx.payment

data class PaymentMethods(
    val calcTime: Int? = null,
    val PaymentMethods: List<PaymentMethod>? = null
)
