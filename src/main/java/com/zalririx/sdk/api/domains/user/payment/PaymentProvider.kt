package com.zalririx.sdk.api.domains.user.payment

/**
 * A payment service provider and the payment method types it takes.
 */
interface PaymentProvider {
    val merchantId: String?
    val currency: String
    val paymentMethodTypes: List<PaymentMethodType>
}
