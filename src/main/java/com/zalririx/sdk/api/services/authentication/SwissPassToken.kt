/*
 * Wraps a SwissPass token string in a serializable value type whose private constructor is reached
 * through create or deserialization.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.ArgumentValidator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SwissPassToken private constructor(
    @SerialName("swissPassToken")
    val value: String,
) {
    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmStatic
        fun create(value: String): SwissPassToken = SwissPassToken(value)
    }

    /**
     * Runs on every construction, including deserialization, so each instance passes this check.
     */
    init {
        ArgumentValidator.requireNotBlank(value)
    }

    fun value(): String = value
}
