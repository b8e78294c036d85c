/*
 * A card payment method that adds its expiry and masked card number.
 */
package com.zalririx.sdk.api.domains.user.payment

interface AmericanExpressPaymentMethod : PaymentMethod {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
