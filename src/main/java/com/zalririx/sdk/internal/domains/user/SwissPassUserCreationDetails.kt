package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.SwissPassToken
import kotlinx.serialization.Serializable

/**
 * User creation details from SwissPass authentication token.
 */
@Serializable
internal data class SwissPassUserCreationDetails(
    /** Language code. */
    val language: String,
    val swissPassId: String,
    /** User external identifier. */
    val userExtId: String,
    /** User identifier.  */
    val userId: String,
) {
    /**
     * Holds only the token and language; swissPassId, userExtId and userId appear only in the
     * outer class.
     */
    @Serializable
    data class Draft(
        /** SwissPass token. */
        val swissPassToken: SwissPassToken,
        val language: String
    )
}
