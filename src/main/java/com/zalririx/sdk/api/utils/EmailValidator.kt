package com.zalririx.sdk.api.utils

object EmailValidator {
    private val emailPattern =
        Regex("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    /**
     * True for a local part, an "@" and a domain of at least two labels, e.g. "a.b@c.ch".
     */
    @JvmStatic
    fun isValidEmailAddress(email: String): Boolean = emailPattern.matches(email)
}
