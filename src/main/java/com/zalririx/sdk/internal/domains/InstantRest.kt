/*
 * Wraps an epoch-millisecond Long as an Instant; toEpochMilli returns it unchanged, and
 * InstantSerializer handles its serialized form.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InstantSerializer::class)
internal data class InstantRest(
    val value: Long,
) : Instant {
    override fun toEpochMilli(): Long = value
}
