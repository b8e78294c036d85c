/*
 * Holds a list of payment method identifiers in a data class compared by value.
 */
package com.zalririx.sdk.api.domains.user.payment

data class PaymentMethodsOrdering(val ordering: List<PaymentMethodId>)
