package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Instant;

public interface TrackerController {
    /**
     * Exposes the tracker default timeout holder on the interface.
     */
    TrackerDefaults INSTANCE = TrackerDefaults.INSTANCE;

    SourcedTime timeAt(Duration elapsedRealtime);

    SourcedTime currentTime();

    void requestSync();

    boolean isSynced();

    boolean isOutOfSync(Instant instant);

    Duration getOffset();

    /**
     * The current server time, the same reading as currentTime.
     */
    default SourcedTime now() {
        return currentTime();
    }

    /**
     * How far a device instant may lie from the server clock and still count as in step.
     */
    static Duration maxClockDeviation() {
        return INSTANCE.getMaxClockDeviation();
    }

    final class TrackerDefaults {
        static final TrackerDefaults INSTANCE = new TrackerDefaults();
        /**
         * 10000 ms is 10 seconds, a different default from the 15 seconds in TimeoutDefaults.
         */
        private static final Duration MAX_CLOCK_DEVIATION = Duration.Companion.ofMillis(10000L);

        private TrackerDefaults() {
        }

        public final Duration getMaxClockDeviation() {
            return MAX_CLOCK_DEVIATION;
        }
    }
}
