package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Instant

/**
 * A registered means of payment, of one of the kinds below.
 */
interface PaymentMethod {
    val id: PaymentMethodId
    val displayName: String
    val createdAt: Instant
    val status: PaymentMethodStatus
    val paymentProviderType: PaymentProviderType
}
