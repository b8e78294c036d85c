/*
 * Starts and stops device positioning, and reports whether it is running and whether its accuracy
 * is high.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import com.zalririx.sdk.internal.domains.events.PositionEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Abstraction for the service that starts and stops the device positioning.
 */
public interface PositioningSource {

    boolean isPositioning();

    boolean isAccuracyHigh();

    /**
     * Kotlin suspend function seen from Java: it returns either the result or the
     * coroutine-suspended marker, and a failure comes back as the Left LocationFailure of the
     * Either.
     */
    Object startPositioning(PositioningAccuracyLevel level, Function1<? super List<PositionEvent>, Unit> positionEventListener, boolean makeSureItIsStarted, Continuation<? super Either<PositionProvider.LocationFailure, ?>> continuation);
    Object stopPositioning(Continuation<? super Either<PositionProvider.LocationFailure, Unit>> continuation);
}
