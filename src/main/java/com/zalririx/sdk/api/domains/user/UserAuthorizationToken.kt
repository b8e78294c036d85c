/*
 * Wraps a user's authorization string, serialized under the key token, and exposes it through
 * value().
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.ArgumentValidator

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAuthorizationToken private constructor(
    @SerialName("token") private val value: String,
) : ZalririxAuthorizationToken {
    companion object {
        @JvmStatic
        fun create(value: String): UserAuthorizationToken {
            return UserAuthorizationToken(value)
        }
    }

    init {
        // This check runs on every construction, so create throws for blank input such as
        // whitespace only.
        ArgumentValidator.requireNotBlank(value)
    }

    override fun value(): String = value
}
