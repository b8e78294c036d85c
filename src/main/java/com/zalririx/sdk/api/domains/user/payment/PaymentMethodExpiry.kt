/*
 * Models a payment method expiry as month and year integers; create passes both unchanged to
 * PaymentMethodExpiryRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodExpiryRest

interface PaymentMethodExpiry {
    val month: Int
    val year: Int

    companion object {
        @JvmStatic
        fun create(month: Int, year: Int): PaymentMethodExpiry =
            PaymentMethodExpiryRest(month, year)
    }
}
