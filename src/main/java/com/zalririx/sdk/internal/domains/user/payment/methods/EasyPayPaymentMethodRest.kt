/*
 * Serializable implementation of EasyPayPaymentMethod whose constructor properties fill the
 * interface directly, so a decoded instance serves as the public object. The createdAt field is
 * encoded and decoded through InstantSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is handled polymorphically, "easyPay" is the discriminator value that selects
 * it, so renaming it stops existing payloads from matching. As a data class, its equals and
 * hashCode compare all five fields.
 */
@SerialName("easyPay")
@Serializable
internal data class EasyPayPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : EasyPayPaymentMethod
