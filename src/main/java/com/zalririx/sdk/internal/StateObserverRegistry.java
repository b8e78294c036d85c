package com.zalririx.sdk.internal;

/**
 * Registers observers for beacon-timed stations, position-timed stations and SdkException.
 */
public interface StateObserverRegistry {
    void addTimedStationsWithBeaconObserver(TimedStationsWithBeacon timedStationsWithBeaconListener);

    void addTimedStationsWithPositionObserver(TimedStationsWithPosition timedStationsWithPositionListener);

    void addSdkExceptionObserver(SdkException locationStatusListener);
}
