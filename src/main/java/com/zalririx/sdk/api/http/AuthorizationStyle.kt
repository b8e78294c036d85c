package com.zalririx.sdk.api.http

/**
 * How the SDK authorizes its API requests; type names the style when it is stored.
 */
sealed interface AuthorizationStyle {
    val type: String
}
