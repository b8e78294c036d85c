/*
 * Wraps a non-blank token string serialized under the key rmvSmartToken; create builds it, and the
 * init check throws IllegalArgumentException for empty or whitespace-only input.
 */
package com.zalririx.sdk.api.services.authentication

import kotlin.jvm.JvmStatic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RmvSmartToken private constructor(@SerialName("rmvSmartToken") val value: String) {

    companion object {
        @JvmStatic
        fun create(value: String): RmvSmartToken {
            return RmvSmartToken(value)
        }
    }

    init {
        require(value.isNotBlank())
    }

    fun value() = value
}
