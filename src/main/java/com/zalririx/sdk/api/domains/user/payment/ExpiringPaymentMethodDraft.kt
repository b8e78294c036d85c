package com.zalririx.sdk.api.domains.user.payment

/**
 * A card draft, which carries an expiry and the masked card number.
 */
interface ExpiringPaymentMethodDraft : PaymentMethodDraft {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
