/*
 * Holds one sepaLastschrift payment method as a kotlinx.serialization data class exposed through
 * the SepaLastschriftPaymentMethod interface, with createdAt read and written through
 * InstantSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.api.domains.user.payment.SepaLastschriftPaymentMethod
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, the type discriminator must equal "sepaLastschrift" to select this
 * class; without this annotation the fully qualified class name would be used instead.
 */
@SerialName("sepaLastschrift")
@Serializable
internal data class SepaLastschriftPaymentMethodRest(
    override val id: PaymentMethodIdRest,
    override val displayName: String,
    @Serializable(InstantSerializer::class)
    override val createdAt: Instant,
    override val status: PaymentMethodStatus,
    override val paymentProviderType: PaymentProviderType

) : SepaLastschriftPaymentMethod
