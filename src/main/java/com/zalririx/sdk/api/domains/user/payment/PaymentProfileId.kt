/*
 * Models a payment profile identifier as a string; create wraps it in PaymentProfileIdRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentProfileIdRest

interface PaymentProfileId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileId {
            return PaymentProfileIdRest(value)
        }
    }
}
