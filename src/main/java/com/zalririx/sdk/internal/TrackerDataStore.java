/*
 * Storage contract for TrackerData records: save one and get a long back, read the active ones as
 * a Set, or remove one.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;

import java.util.Set;

/**
 * getActiveTrackers returns the stored trackers.
 */
public interface TrackerDataStore {
  long saveTracker(TrackerData tracker);
  Set<TrackerData> getActiveTrackers();
  void removeTracker(TrackerData tracker);
}
