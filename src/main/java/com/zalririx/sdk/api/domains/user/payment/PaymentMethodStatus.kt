/*
 * Lists the payment method statuses; each @SerialName sets the serialized lowercase name, so
 * AUTHORIZED becomes "authorized".
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethodStatus {

    @SerialName("pending")
    PENDING,

    @SerialName("authorized")
    AUTHORIZED,

    @SerialName("refused")
    REFUSED;

}
