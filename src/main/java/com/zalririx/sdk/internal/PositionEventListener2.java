package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PositionEventListener2 {
    void onPositionEvent(PositionEvent positionEvent, LocationSource locationSource);

    /**
     * The callback switches the position monitor to another location source.
     */
    void setCallback(Function1<? super LocationSource, Unit> onFlushUnreportedEventsCallback);
}
