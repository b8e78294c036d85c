/*
 * Wraps a phone number that is normalized and validated once, at construction. Equality, hash and
 * text all use the normalized form, so two inputs that normalize alike compare equal.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber

class PhoneNumberRest(value: String) : SmsAuthenticator.PhoneNumber {
    private var number: String

    init {
        // A Left result is thrown as it is, so construction fails with the validator's own error.
        number = when (val res = normalizeAndValidatePhoneNumber(value)) {
            is Either.Right -> res.value
            is Either.Left -> throw res.value
        }
    }

    override fun value(): String {
        return number
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumberRest) return false
        return number == other.number
    }

    override fun hashCode(): Int {
        return number.hashCode()
    }

    override fun toString(): String {
        return "PhoneNumberRest(value=$number)"
    }
}
