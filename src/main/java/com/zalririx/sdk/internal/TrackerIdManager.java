package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.UUID;

/**
 * enqueueScheduling and enqueueImmediateFlushing take the same arguments and both return a UUID.
 */
public interface TrackerIdManager {
    void reset();

    UUID enqueueScheduling(TrackerId trackerId, Duration duration);

    void enqueueSchedulingForLateEvents(TrackerId trackerId);

    UUID enqueueImmediateFlushing(TrackerId trackerId, Duration duration);
}
