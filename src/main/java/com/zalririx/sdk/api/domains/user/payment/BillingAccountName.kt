/*
 * Models a billing account name; create checks the value with ArgumentValidator.requireNotBlank
 * before wrapping it in BillingAccountNameRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.ArgumentValidator
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountNameRest

interface BillingAccountName {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): BillingAccountName {
            ArgumentValidator.requireNotBlank(value)
            return BillingAccountNameRest(value)
        }
    }
}
