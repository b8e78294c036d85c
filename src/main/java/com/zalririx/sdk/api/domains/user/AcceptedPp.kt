/*
 * Holds the acceptance time, version string and md5 of an AcceptedPp record, with the same layout
 * as AcceptedGtcs. acceptedAt is encoded by InstantSerializer during serialization.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AcceptedPp private constructor(

    @Serializable(with = InstantSerializer::class)
    val acceptedAt: Instant,

    val version: String,

    val md5: String,

    ) {

    /**
     * These accessors sit beside the properties' own getters, so Java sees both acceptedAt() and
     * getAcceptedAt().
     */
    fun acceptedAt(): Instant = acceptedAt

    fun md5(): String = md5

    fun version(): String = version

    companion object {
        @JvmStatic
        fun create(
            acceptedAt: Instant,
            version: String,
            md5: String,
        ) = AcceptedPp(
            acceptedAt = acceptedAt,
            version = version,
            md5 = md5,
        )
    }
}
