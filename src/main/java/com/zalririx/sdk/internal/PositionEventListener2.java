package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

import kotlin.jvm.functions.Function1;

public interface PositionEventListener2 {
    void onPositionEvent(PositionEvent positionEvent, LocationSource locationSource);

    /**
     * Function1 is raw, so this interface does not fix the callback's types.
     */
    void setCallback(Function1 onFlushUnreportedEventsCallback);
}
