package com.zalririx.sdk.internal.domains.user

import kotlinx.serialization.Serializable

/**
 * for internal use only
 *
 */
@Serializable
data class OriginalCommunityId(val originalCommunity: String) {
}
