/*
 * Receives timed station results based on beacons or on positions, or an SdkException when
 * something fails.
 */
package com.zalririx.sdk.internal;

public interface StateObserverRegistry {
    void onBeaconStations(TimedStationsWithBeacon timedStationsWithBeaconListener);

    void onPositionStations(TimedStationsWithPosition timedStationsWithPositionListener);

    void onError(SdkException locationStatusListener);
}
