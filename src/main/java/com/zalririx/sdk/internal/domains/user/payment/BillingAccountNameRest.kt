/*
 * Wraps a billing account name in an inline value class that serializes as its bare string.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillingAccountName

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@JvmInline
@Serializable
value class BillingAccountNameRest(val value: String) : BillingAccountName {
    override fun value(): String = value
}
