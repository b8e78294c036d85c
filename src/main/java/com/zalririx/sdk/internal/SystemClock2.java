/*
 * Clock implementation that reads the current Instant from Instant.Companion.now on each call.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;

public final class SystemClock2 implements Clock {
    @Override
    public Instant now() {
        return Instant.Companion.now();
    }
}
