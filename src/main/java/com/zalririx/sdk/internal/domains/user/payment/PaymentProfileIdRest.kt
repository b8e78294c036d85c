/*
 * Wraps one string as a PaymentProfileId, and kotlinx.serialization encodes it as the bare string.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentProfileId
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
internal value class PaymentProfileIdRest(
    val value: String,
) : PaymentProfileId {
    /**
     * Returns the wrapped string unchanged.
     */
    override fun value(): String = value
}
