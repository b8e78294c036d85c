/*
 * Callbacks for a tracker starting, stopping and updating, each identified by its TrackerId.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public interface TrackerIdListener {
    void onTrackerStarted(TrackerId trackerId);

    void onTrackerStopped(TrackerId trackerId);

    void onTrackerUpdated(TrackerId trackerId);
}
