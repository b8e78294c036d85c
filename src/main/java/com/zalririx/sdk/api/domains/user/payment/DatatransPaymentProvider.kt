/*
 * A payment provider that also lists the method types usable at check-in.
 */
package com.zalririx.sdk.api.domains.user.payment

interface DatatransPaymentProvider : PaymentProvider {
    val checkInPaymentMethodTypes: List<PaymentMethodType>
}
