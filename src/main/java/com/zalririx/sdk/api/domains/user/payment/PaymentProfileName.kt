/*
 * Models a payment profile name; create checks it with ArgumentValidator.requireNotBlank before
 * wrapping it in PaymentProfileNameRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.internal.ArgumentValidator

interface PaymentProfileName {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): PaymentProfileName {
            ArgumentValidator.requireNotBlank(value)
            return PaymentProfileNameRest(value)
        }
    }
}
