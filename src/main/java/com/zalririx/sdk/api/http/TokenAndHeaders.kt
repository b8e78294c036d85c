package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.CustomHeader
import kotlinx.serialization.Serializable

@Serializable
data class TokenAndHeaders(
    /**
     * The access token.
     */
    val token: String? = null,
    /**
     * Custom headers; every name must be a [CustomHeader.headerValue].
     */
    val headers: Map<String, String> = mapOf(),
) {
    init {
        val headerNames = headers.keys

        // Construction, including deserialization, throws IllegalStateException if any header name
        // is not a CustomHeader headerValue. An empty map always passes.
        check(CustomHeader.values().map { it.headerValue }.let { headerNames.minus(it) }.isEmpty()) {
            "Invalid header name(s) ${headerNames.minus(CustomHeader.values().map { it.headerValue })} not in ${CustomHeader.values()
                .map { it.headerValue }}"
        }
    }

    companion object {
        /**
         * This always passes the header check because it has no headers.
         */
        val empty: TokenAndHeaders = TokenAndHeaders(null, mapOf())

        /**
         * Name of the header that carries the token.
         */
        const val tokenHeaderName = "accesstoken"
    }
}
