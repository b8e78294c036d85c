/*
 * Holds the acceptance time, version string and md5 of an AcceptedGtcs record. The record is
 * serializable, and acceptedAt is encoded through InstantSerializer.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AcceptedGtcs private constructor(

    @Serializable(with = InstantSerializer::class)
    val acceptedAt: Instant,

    val version: String,

    val md5: String,

) {

    fun acceptedAt(): Instant = acceptedAt

    fun md5(): String = md5

    fun version(): String = version

    companion object {
        @JvmStatic
        fun create(
            acceptedAt: Instant,
            version: String,
            md5: String,
        ) = AcceptedGtcs(
            acceptedAt = acceptedAt,
            version = version,
            md5 = md5,
        )
    }
}
