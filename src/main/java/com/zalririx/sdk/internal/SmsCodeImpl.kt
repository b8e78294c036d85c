package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator

/**
 * Holds an SMS code checked against length bounds 1 and 10 at construction. Equality and hash
 * depend only on the code string, and toString prints that string under the name SmsCodeRest.
 */
class SmsCodeImpl(
    private val value: String,
) : SmsAuthenticator.SmsCode {
    init {
        ArgumentValidator.requireLengthBetween(value, 1, 10)
    }

    override fun value(): String = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmsCodeImpl) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = "SmsCodeRest(value=$value)"
}
