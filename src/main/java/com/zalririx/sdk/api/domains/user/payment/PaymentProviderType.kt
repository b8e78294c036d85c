/*
 * Names payment providers, serialized as their @SerialName strings rather than their constant
 * names.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of payment provider.
 */
@Serializable
enum class PaymentProviderType {
    @SerialName("adyen")
    ADYEN,

    @SerialName("datatrans")
    DATATRANS,

    /**
     * The wire value's spelling differs from the constant's.
     */
    @SerialName("mobilePay")
    MOBILEPAY,

    @SerialName("billwerkPlus")
    BILLWERK_PLUS
}
