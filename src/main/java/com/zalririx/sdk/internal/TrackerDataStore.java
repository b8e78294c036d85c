package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import java.util.Set;

/**
 * getTrackerIds returns a raw Set, so element types go unchecked.
 */
public interface TrackerDataStore {
  long getLastTimestamp(TrackerData tracker);
  Set getTrackerIds();
  void removeTracker(TrackerData tracker);
}
