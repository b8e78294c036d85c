/*
 * Declares check-in access: listeners add or remove an EventSink, a Station resolves to its
 * CheckInStationSource, and the last and current check-ins can be read.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Station;
import com.zalririx.sdk.internal.domains.CheckInStationSource;

public interface CheckInManager {
    void addCheckInListener(EventSink eventSink);
    void removeCheckInListener(EventSink eventSink);

    CheckInStationSource resolveStationSource(Station station);

    BeaconStationIndex getLastCheckIn();

    StationsByPositionStrategy getCurrentCheckIn();
}
