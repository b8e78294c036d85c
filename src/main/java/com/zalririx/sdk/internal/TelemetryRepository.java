/*
 * Storage operations in Kotlin's suspending form: each method takes a Continuation and returns
 * Object, as Kotlin suspend functions appear from Java.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import kotlin.coroutines.Continuation;

public interface TelemetryRepository {
  Object uploadTimestamp(Instant timestamp, Continuation continuation);
  Object uploadTelemetry(TelemetryEvent telemetryEvent, Continuation continuation);
  Object discardBefore(Instant timestamp, Continuation continuation);
}
