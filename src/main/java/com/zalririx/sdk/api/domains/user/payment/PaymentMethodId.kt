/*
 * Models a payment method identifier as a string; create wraps it in PaymentMethodIdRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest

interface PaymentMethodId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentMethodId {
            return PaymentMethodIdRest(value)
        }
    }
}
