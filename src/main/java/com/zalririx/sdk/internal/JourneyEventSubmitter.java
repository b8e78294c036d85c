/*
 * Contract for submitting telemetry events and instants through suspending calls. The overload
 * without an instant and the DefaultImpls bridge both take the instant from
 * Instant.Companion.now() and then delegate to the abstract submitInstant.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import kotlin.coroutines.Continuation;

public interface JourneyEventSubmitter {
    Object submitEvent(TelemetryEvent event, Continuation continuation);

    Object submitInstant(Instant instant, Continuation continuation);

    /**
     * submitInstant at the current instant.
     */
    default Object submitInstant(Continuation continuation) {
        return submitInstant(Instant.Companion.now(), continuation);
    }

    /**
     * Default-argument bridge: uses the current instant when bit 0 of the mask is set.
     */
    abstract class DefaultImpls {
        public static Object submitInstant$default(JourneyEventSubmitter journeyEventSubmitter, Instant instant, Continuation continuation, int mask, Object marker) {
            // A non-null marker means a super call, which this bridge rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitInstant");
            }
            // Bit 0 means the caller left instant out: with mask 1 the passed instant is replaced
            // by now(), with mask 0 it is kept.
            if ((mask & 1) != 0) {
                instant = Instant.Companion.now();
            }
            return journeyEventSubmitter.submitInstant(instant, continuation);
        }
    }
}
