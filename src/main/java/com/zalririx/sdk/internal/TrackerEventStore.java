/*
 * Event storage keyed by TrackerId: events are saved one at a time, loaded as a SortedEventsBatch
 * capped by maxCount, counted, cleared, and given a long cursor.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.domains.events.SortedEventsBatch;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;

public interface TrackerEventStore {
  long saveEvent(TrackerId tracker, TrackingEvent event);
  SortedEventsBatch loadBatch(TrackerId tracker, int maxCount);
  void clearEvents(TrackerId tracker);
  void setCursor(TrackerId tracker, long cursor);
  long countEvents(TrackerId tracker);
}
