package com.zalririx.sdk.api.domains.user

/**
 * A token that authorizes the user's API requests; value() is what the Authorization header
 * carries.
 */
interface ZalririxAuthorizationToken {
    fun value(): String
}
