package com.zalririx.sdk.api.domains.user

import arrow.core.getOrHandle
import com.zalririx.sdk.internal.domains.user.validateEmail

/**
 * Value class representing an email address.
 * Validates the email address on construction.
 *
 * @throws IllegalArgumentException if the email address is invalid
 */
public class Email(email: String) {
    /**
     * A failed validation rethrows its own exception, so an Email never holds an unvalidated
     * address.
     */
    public val value: String = validateEmail(email)
        .getOrHandle { e -> throw e }

    /**
     * Equality and hash use only the validated value.
     */
    override fun equals(other: Any?): Boolean =
        (other as? Email)?.value == this.value

    override fun hashCode(): Int = this.value.hashCode()

    override fun toString(): String = this.value
}
