package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import kotlinx.serialization.Serializable

/**
 * The user created (or found) for an RMV-smart token; [Draft] is the creation request.
 */
@Serializable
internal data class RmvSmartUserCreationDetails(
    val language: String,
    val rmvSmartId: String,
    val userExtId: String,
    val userId: String,
) {
    @Serializable
    data class Draft(
        val rmvSmartToken: RmvSmartToken,
        val language: String
    )
}
