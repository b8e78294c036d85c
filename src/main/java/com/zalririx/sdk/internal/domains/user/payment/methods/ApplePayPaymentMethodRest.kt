/*
 * Holds an Apple Pay payment method as kotlinx serialization data and exposes it through the
 * public ApplePayPaymentMethod interface, so a decoded value can be handed out as that interface.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.ApplePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "applePay" is the type tag that picks this class when a payment method is
 * decoded polymorphically. createdAt needs InstantSerializer because Instant is the SDK's own
 * type.
 */
@SerialName("applePay")
@Serializable
internal class ApplePayPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(InstantSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
): ApplePayPaymentMethod
