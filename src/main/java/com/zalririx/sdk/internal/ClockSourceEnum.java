package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ClockSource;

public final class ClockSourceEnum extends EnumSerializer<ClockSource> {
    /**
     * The private constructor makes this the only instance.
     */
    public static final ClockSourceEnum UNKNOWN_CLOCK_SOURCE = new ClockSourceEnum();

    private ClockSourceEnum() {
        super(ClockSource.values(), ClockSource.UNKNOWN);
    }
}
