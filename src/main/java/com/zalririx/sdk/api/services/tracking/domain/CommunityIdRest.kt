/*
 * Serializable inline wrapper around a community id string, and value() returns the wrapped string
 * unchanged.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class CommunityIdRest(
    val value: String,
) : CommunityId {
    override fun value() = value
}
