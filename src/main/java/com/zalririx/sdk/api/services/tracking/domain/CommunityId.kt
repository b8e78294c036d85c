/*
 * Exposes a community identifier as a string, and create wraps it in CommunityIdRest.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlin.jvm.JvmStatic

interface CommunityId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): CommunityId = CommunityIdRest(value)
    }
}
