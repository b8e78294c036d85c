/*
 * Holds one fixed default timeout of 15000 ms, which is 15 seconds, created once and returned as
 * the same Duration by getDefaultTimeout.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;

public interface TimeoutDefaults {

    /**
     * Shared entry point to that holder.
     */
    TimeoutDefaultsHolder INSTANCE = TimeoutDefaultsHolder.INSTANCE;

    final class TimeoutDefaultsHolder {
        static final TimeoutDefaultsHolder INSTANCE = new TimeoutDefaultsHolder();
        private static final Duration DEFAULT_TIMEOUT = Duration.Companion.ofMillis(15000L);

        private TimeoutDefaultsHolder() {
        }

        public final Duration getDefaultTimeout() {
            return DEFAULT_TIMEOUT;
        }
    }
}
