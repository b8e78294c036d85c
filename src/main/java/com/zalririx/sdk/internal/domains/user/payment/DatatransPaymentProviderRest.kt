/*
 * Holds a serializable provider record that kotlinx.serialization decodes and exposes through the
 * DatatransPaymentProvider interface, with both method-type lists read through
 * EventListSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.DatatransPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.EventListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level name "datatrans" is the discriminator value under polymorphic encoding. The JSON
 * key checkinPaymentMethodTypes, with a lowercase i, fills checkInPaymentMethodTypes.
 */
@Serializable
@SerialName("datatrans")
internal data class DatatransPaymentProviderRest(
    override val merchantId: String,
    override val currency: String,
    @Serializable(with = EventListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    @Serializable(with = EventListSerializer::class)
    @SerialName("checkinPaymentMethodTypes")
    override val checkInPaymentMethodTypes: List<PaymentMethodType>
) : DatatransPaymentProvider
