package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Abstraction for the service that starts and stops the device positioning.
 */
public interface PositioningSource {

    boolean isPositioning();

    boolean isAccuracyHigh();

    /**
     * Kotlin suspend function seen from Java: the Continuation carries the caller, and the result
     * may be a suspension marker.
     */
    Object startPositioning(PositioningAccuracyLevel level, Function1 positionEventListener, boolean makeSureItIsStarted, Continuation continuation);
    Object stopPositioning(Continuation continuation);
}
