/*
 * Holds a serializable provider record, tagged "mobilePay", that kotlinx.serialization decodes and
 * exposes through the MobilePayPaymentProvider interface.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.MobilePayPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.EventListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * merchantId accepts an explicit null, while currency and countryCode must be non-null strings.
 * Only paymentMethodTypes goes through EventListSerializer.
 */
@Serializable
@SerialName("mobilePay")
internal data class MobilePayPaymentProviderRest(
    override val merchantId: String?,
    override val currency: String,
    @Serializable(with = EventListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String
): MobilePayPaymentProvider
