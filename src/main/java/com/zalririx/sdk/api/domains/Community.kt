package com.zalririx.sdk.api.domains

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/**
 * A transport community (tariff network) and the user data it asks for.
 */
interface Community {
    fun id(): CommunityId
    fun name(): String
    fun config(): CommunityConfig
}
