/*
 * A payment method kind with no fields beyond PaymentMethod.
 */
package com.zalririx.sdk.api.domains.user.payment

interface SepaLastschriftPaymentMethod : PaymentMethod
