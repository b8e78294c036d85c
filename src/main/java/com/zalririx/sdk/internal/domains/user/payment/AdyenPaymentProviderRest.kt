/*
 * Holds an Adyen provider's merchant, currency, country and accepted payment method types as a
 * serializable AdyenPaymentProvider.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.AdyenPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.EventListSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, "adyen" is written as the type discriminator instead of the
 * qualified class name.
 */
@SerialName("adyen")
@Serializable
data class AdyenPaymentProviderRest(
    override val merchantId: String,
    override val currency: String,
    @Serializable(with = EventListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String,
) : AdyenPaymentProvider
