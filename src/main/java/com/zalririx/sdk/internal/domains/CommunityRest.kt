package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A community as GET v1/communities returns it: its id, name and the user data it asks for.
 */
@Serializable
@SerialName("community")
internal data class CommunityRest(
    @Contextual
    val id: CommunityId,
    val name: String,
    val config: CommunityConfigRest,
) : Community {
    override fun id(): CommunityId = id

    override fun name(): String = name

    override fun config(): CommunityConfig = config
}
