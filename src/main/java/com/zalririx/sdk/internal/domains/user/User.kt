/*
 * Validates user contact data, returning the accepted string as Right or an
 * IllegalArgumentException as Left.
 */
package com.zalririx.sdk.internal.domains.user

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.utils.EmailValidator

fun normalizeAndValidatePhoneNumber(phone: String): Either<IllegalArgumentException, String> =
    // First replace "00" with "+" if string starts with 00.
    phone.replace("^00".toRegex(), "+").let {
        // The whole string must be a plus and at least two digits, so "0041791234567" becomes
        // "+41791234567" and passes, while "079 123" fails.
        if (it.matches("\\+\\d{2,}".toRegex())) {
            it.right()
        } else {
            IllegalArgumentException("Invalid phone number.").left()
        }
    }

fun validateEmail(email: String): Either<IllegalArgumentException, String> =
    if (EmailValidator.isValidEmailAddress(email)) {
        email.right()
    } else {
        IllegalArgumentException("Invalid email address.").left()
    }
