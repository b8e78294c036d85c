package com.zalririx.sdk.api.services.tracking;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.api.services.tracking.domain.TrackerState;
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers;
import java.util.List;
import java.util.Map;

/**
 * The running tracker of a journey. The getters return null until its data is loaded.
 */
public interface Tracker {
    TrackerId getTrackerId();

    TrackerState getTrackerState();

    CommunityId getCommunityId();

    String getCheckInStationName();

    Instant getTrackerStartTime();

    Duration getTrackerElapsedTime();

    Map<String, String> getExternalData();

    /**
     * The travel authorisations (tickets) and who they cover; only while tracking.
     */
    List<TravelAuthorisationsAndTravellers> getTravelAuthorisationsAndTravellers();

    Duration getPollingInterval();

    void addTicketOpenedEvent();

    void addTicketClosedEvent();
}
