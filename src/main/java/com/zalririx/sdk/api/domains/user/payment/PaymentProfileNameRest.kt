/*
 * An inline value class backs PaymentProfileName, and kotlinx.serialization writes it as the bare
 * string.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class PaymentProfileNameRest(val value: String) : PaymentProfileName {
    override fun value(): String = value
}
