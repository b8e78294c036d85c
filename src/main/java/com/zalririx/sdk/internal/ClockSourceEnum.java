package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ClockSource;

public final class ClockSourceEnum extends EnumSerializer<ClockSource> {
    public static final ClockSourceEnum UNKNOWN_CLOCK_SOURCE = new ClockSourceEnum();

    /**
     * Public, so the serialization plugin can create it for ClockSource properties.
     */
    public ClockSourceEnum() {
        super(ClockSource.values(), ClockSource.UNKNOWN);
    }
}
