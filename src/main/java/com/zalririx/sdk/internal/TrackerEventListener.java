/*
 * Declares a receiver of tracking updates, tracking events and close events that also reports
 * whether tracking is active.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.events.CloseEvent;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.services.tracking.TrackerProcessor;

public interface TrackerEventListener {

    void onTrackingUpdate(TrackerProcessor trackerProcessor);

    void onTrackingEvent(TrackingEvent event);

    void onClose(CloseEvent event);

    boolean isTracking();

    /**
     * add forwards straight to onTrackingEvent, so implementers need only override the latter.
     */
    default void add(TrackingEvent event) {
        onTrackingEvent(event);
    }

    /**
     * Returns whatever isTracking reports.
     */
    default boolean hasPendingEvents() {
        return isTracking();
    }
}
