package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ClockSource

internal class ClockSourceEnum : EnumSerializer<ClockSource>(ClockSource.values(), ClockSource.UNKNOWN) {
    /**
     * Public, so the serialization plugin can create it for ClockSource properties.
     */
    companion object {
        @JvmField
        val UNKNOWN_CLOCK_SOURCE = ClockSourceEnum()
    }
}
