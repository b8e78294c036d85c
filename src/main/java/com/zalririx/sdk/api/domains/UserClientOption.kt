/*
 * Wraps a string in UserClientOptionRest through of, which, unlike Tag.create, runs no argument
 * check first.
 */
package com.zalririx.sdk.api.domains

import com.zalririx.sdk.internal.domains.UserClientOptionRest

interface UserClientOption {
    fun value(): String

    companion object {
        @JvmStatic
        fun of(value: String): UserClientOption {
            return UserClientOptionRest(value)
        }
    }
}
