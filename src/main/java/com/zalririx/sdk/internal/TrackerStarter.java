/*
 * Starts a tracker by TrackerId, with an optional force flag, and reports one of six
 * TrackerStartResult outcomes.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

public interface TrackerStarter {
  enum TrackerStartResult {
    SUCCESS_CLOSE_SENT, SUCCESS_CHECKOUT_SENT, SUCCESS, ERROR_TRACKER_CLOSED, ERROR, ALREADY_IN_USE,
  }

  TrackerStartResult start(TrackerId trackerId);
  TrackerStartResult start(TrackerId trackerId, boolean force);
}
