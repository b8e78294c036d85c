package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import java.util.Set;

/**
 * getTrackerIds returns the stored trackers.
 */
public interface TrackerDataStore {
  long getLastTimestamp(TrackerData tracker);
  Set<TrackerData> getTrackerIds();
  void removeTracker(TrackerData tracker);
}
