/*
 * A payment method kind that adds nothing to PaymentMethod.
 */
package com.zalririx.sdk.api.domains.user.payment

interface ApplePayPaymentMethod : PaymentMethod
