/*
 * Defines the serializable REST form of a Byjuno payment method, which implements the public
 * ByjunoPaymentMethod type directly so a decoded instance can be used as that type without
 * conversion.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.ByjunoPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, kotlinx.serialization picks this class when the type discriminator
 * equals "byjuno"; createdAt is converted through InstantSerializer rather than a default
 * serializer.
 */
@Serializable
@SerialName("byjuno")
internal data class ByjunoPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(with = InstantSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType,
) : ByjunoPaymentMethod
