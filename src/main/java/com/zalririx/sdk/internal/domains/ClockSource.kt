/*
 * Five possible origins for a time value, serialized with ClockSourceEnum instead of the default
 * enum serializer.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ClockSourceEnum
import kotlinx.serialization.Serializable

@Serializable(with = ClockSourceEnum::class)
internal enum class ClockSource {
    CLIENT,
    SERVER,
    CLIENT_SERVER,
    CLIENT_SERVER_FIXED_OFFSET,
    UNKNOWN,
}
