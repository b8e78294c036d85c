/*
 * Wraps a phone number that is normalized and validated on construction, so two instances are
 * equal when their normalized values match.
 */
package com.zalririx.sdk.api.domains.user

import arrow.core.getOrHandle
import com.zalririx.sdk.internal.domains.user.normalizeAndValidatePhoneNumber

public class PhoneNumber(phone: String) {

    /**
     * A failed validation throws its error out of the constructor.
     */
    public val value: String = normalizeAndValidatePhoneNumber(phone)
        .getOrHandle { e -> throw e }

    override fun equals(other: Any?): Boolean = other is PhoneNumber && other.value == this.value

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = this.value
}
