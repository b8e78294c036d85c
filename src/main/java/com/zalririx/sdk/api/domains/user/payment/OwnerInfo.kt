/*
 * Models an owner's list of payment methods; create wraps the list in OwnerInfoRest, the same type
 * that BillingAccount's factories build.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

interface OwnerInfo {
    fun paymentMethods(): List<PaymentMethod>

    companion object {
        @JvmStatic
        fun create(paymentMethods: List<PaymentMethod>): OwnerInfo {
            return OwnerInfoRest(paymentMethods)
        }
    }
}
