/*
 * Sends close or checkout events for a tracker at a given timestamp and reports the outcome as a
 * TrackResult.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Sends close and checkout events for a tracker.
 */
public interface SingleEventsBatchFlusher {

  public TrackResult sendClose(final TrackerId trackerId,
                               final long timestamp);

  public TrackResult sendCheckout(final TrackerId trackerId,
                                  final long timestamp);

  /**
   * Outcome of a send.
   */
  public static enum TrackResult {

    SUCCESS_CLOSE_SENT,

    SUCCESS_CHECKOUT_SENT,

    SUCCESS_DONE,

    SUCCESS_MORE,

    ERROR_TRACKER_CLOSED,

    ERROR;

    /**
     * Built from values() when the enum is initialised and kept private. It lists the six
     * constants in declaration order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
  }
}
