/*
 * String wrapper implementing PaymentMethodId, serialized by kotlinx as the bare string.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodId
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
internal value class PaymentMethodIdRest(val value: String) :
    PaymentMethodId {

    /**
     * Returns the wrapped string unchanged.
     */
    override fun value(): String = value
}
