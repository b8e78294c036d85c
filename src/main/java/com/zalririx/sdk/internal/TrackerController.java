package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Instant;

public interface TrackerController {
    /**
     * Exposes the tracker default timeout holder on the interface.
     */
    TrackerDefaults INSTANCE = TrackerDefaults.INSTANCE;

    SourcedTime startTracking(Duration timeout);

    SourcedTime stopTracking();

    void reset();

    boolean isTracking();

    boolean isBefore(Instant instant);

    Duration getTimeout();

    /**
     * The current server time, the same reading as stopTracking.
     */
    default SourcedTime now() {
        return stopTracking();
    }

    /**
     * How far a device instant may lie from the server clock and still count as in step.
     */
    static Duration maxClockDeviation() {
        return INSTANCE.getDefaultTimeout();
    }

    final class TrackerDefaults {
        static final TrackerDefaults INSTANCE = new TrackerDefaults();
        /**
         * 10000 ms is 10 seconds, a different default from the 15 seconds in TimeoutDefaults.
         */
        private static final Duration DEFAULT_TIMEOUT = Duration.Companion.ofMillis(10000L);

        private TrackerDefaults() {
        }

        public final Duration getDefaultTimeout() {
            return DEFAULT_TIMEOUT;
        }
    }
}
