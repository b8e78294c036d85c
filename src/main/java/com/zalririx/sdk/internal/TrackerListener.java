/*
 * Callback contract for tracker observers: errors come with the Tracker and an ApiException,
 * warnings arrive alone, and updates carry the tracker with its TrackerDataX and TrackerState.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.Tracker;
import com.zalririx.sdk.api.services.tracking.domain.TrackerState;
import com.zalririx.sdk.internal.domains.TrackerWarning;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

public interface TrackerListener {
    void onError(Tracker tracker, ApiException exception);
    void onWarning(TrackerWarning warning);
    void onTrackerUpdated(Tracker tracker, TrackerDataX data, TrackerState state);
}
