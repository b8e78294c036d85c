/*
 * Describes a payment provider as a serializable value that implements BillwerkPlusPaymentProvider
 * through its overridden properties.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillwerkPlusPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.EventListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization the discriminator value billwerkPlus selects this class, and
 * paymentMethodTypes is encoded with EventListSerializer rather than the default list serializer.
 */
@Serializable
@SerialName("billwerkPlus")
internal data class BillwerkPlusPaymentProviderRest(
    override val merchantId: String?,
    override val currency: String,
    @Serializable(EventListSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType>,
    override val countryCode: String
) : BillwerkPlusPaymentProvider
