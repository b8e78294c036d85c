/*
 * A card payment method carrying its expiry and masked card number.
 */
package com.zalririx.sdk.api.domains.user.payment

interface ChinaUnionPayPaymentMethod : PaymentMethod {
    val expiry: PaymentMethodExpiry
    val maskedCreditCard: String
}
