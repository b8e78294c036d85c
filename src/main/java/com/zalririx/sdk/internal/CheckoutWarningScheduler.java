/*
 * Declares scheduling and cancelling of a checkout warning and exposes the two fixed warning
 * durations held by the nested CheckoutWarningDurations singleton.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.CheckoutWarningListener;

/**
 * Specify the interface to schedules a checkout warning.
 *
 */
public interface CheckoutWarningScheduler {

    /**
     * Shared holder through which the static helpers below read the durations.
     */
    CheckoutWarningDurations INSTANCE = CheckoutWarningDurations.INSTANCE;

    void scheduleCheckoutWarning(Duration delay, CheckoutWarningListener listener);

    void cancelCheckoutWarning();

    /**
     * The warning interval used when none is given.
     */
    static Duration defaultInterval() {
        return INSTANCE.getLongWarningDelay();
    }

    /**
     * How long activity events are kept to decide on a warning.
     */
    static Duration eventWindow() {
        return INSTANCE.getShortWarningDelay();
    }

    /**
     * Both durations are built once in the static block, and the same instances are returned on
     * every call.
     */
    final class CheckoutWarningDurations {
        static final CheckoutWarningDurations INSTANCE = new CheckoutWarningDurations();
        private static final Duration SHORT_WARNING_DELAY;
        private static final Duration LONG_WARNING_DELAY;

        static{
            Duration.Companion companion = Duration.Companion;
            // 120000 ms is 2 minutes; eventWindow returns this value.
            SHORT_WARNING_DELAY = companion.ofMillis(120000L);
            // 600000 ms is 10 minutes; defaultInterval returns this value.
            LONG_WARNING_DELAY = companion.ofMillis(600000L);
        }

        private CheckoutWarningDurations() {
        }

        public final Duration getLongWarningDelay() {
            return LONG_WARNING_DELAY;
        }

        public final Duration getShortWarningDelay() {
            return SHORT_WARNING_DELAY;
        }
    }
}
