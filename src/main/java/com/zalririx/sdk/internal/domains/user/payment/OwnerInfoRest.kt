/*
 * Serializable owner record that implements OwnerInfo, reading and writing its payment methods
 * with PaymentMethodListSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.internal.PaymentMethodListSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class OwnerInfoRest(
    @Serializable(PaymentMethodListSerializer::class)
    val paymentMethods: List<PaymentMethod>
) : OwnerInfo {

    /**
     * Hands back the same list instance the constructor received.
     */
    override fun paymentMethods(): List<PaymentMethod> = paymentMethods
}
