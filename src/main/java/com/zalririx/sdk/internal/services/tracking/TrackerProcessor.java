package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.domains.events.CheckoutReason;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs one tracker: takes its events, checks it out and closes it.
 */
public interface TrackerProcessor {
    TrackerData getTrackerData();

    void addTrackingEvent(TrackingEvent trackingEvent);

    Object checkOut(boolean stop, CheckoutReason reason, Continuation<? super Unit> continuation);

    Object close(CheckoutReason reason, Continuation<? super Unit> continuation);

    /**
     * How a tracker processor comes to run: its tracker was just checked in, resumed from local
     * storage, or carried on.
     */
    enum LaunchType {
        CHECKED_IN,
        RESUMED,
        CONTINUED,
    }
}
