/*
 * Declares control of tracking: check in with positions, update or pause the tracker data, check
 * out with a CheckoutReason, stop, forward TrackingEvents, register a TrackerEventSink and set the
 * service Notification.
 */
package com.zalririx.sdk.internal;

import android.app.Notification;

import com.zalririx.sdk.internal.domains.events.CheckoutReason;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

public interface TrackerController2 {

    void stopTracking();

    void handleTrackingEvent(TrackingEvent event);

    void addEventListener(TrackerEventSink eventSink);

    void checkIn(CheckInParamsWithPositions params);

    void checkOut(TrackerData trackerData, CheckoutReason reason);

    void updateTracker(TrackerData newTrackerData, boolean pause);

    void setServiceNotification(Notification notification);
}
