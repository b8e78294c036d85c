/*
 * Serializable implementation of GooglePayPaymentMethod with the same five fields as the EasyPay
 * variant, so a decoded instance serves as the public object. The createdAt field passes through
 * InstantSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "googlePay" is the discriminator value matched during polymorphic decoding. Unlike the EasyPay
 * variant, this is a plain class, so equals compares references rather than field values.
 */
@SerialName("googlePay")
@Serializable
internal class GooglePayPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : GooglePayPaymentMethod
