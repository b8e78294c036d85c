package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.UUID;

/**
 * startSession and renewSession take the same arguments and both return a UUID.
 */
public interface TrackerIdManager {
    void reset();

    UUID startSession(TrackerId trackerId, Duration duration);

    void endSession(TrackerId trackerId);

    UUID renewSession(TrackerId trackerId, Duration duration);
}
