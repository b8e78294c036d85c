/*
 * Serializable holder for a list of payment method ids, kept in list order.
 */
package com.zalririx.sdk.internal.domains.user.payment

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodsOrderingRest(
    val ordering: List<PaymentMethodIdRest>,
)
