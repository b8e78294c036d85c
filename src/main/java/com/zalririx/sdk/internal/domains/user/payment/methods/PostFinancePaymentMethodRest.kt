/*
 * Decodes a PostFinance payment method from REST data and implements the public
 * PostFinancePaymentMethod interface, so a decoded value can be returned as that interface.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.PostFinancePaymentMethod
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the type name "postFinance" selects this class. The createdAt field is
 * read through InstantSerializer because Instant is the SDK's own type.
 */
@Serializable
@SerialName("postFinance")
internal data class PostFinancePaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer::class) override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType
) : PostFinancePaymentMethod
