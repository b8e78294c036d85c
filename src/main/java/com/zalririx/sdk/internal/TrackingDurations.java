/*
 * A Tracker that also reports whether it has expired and its polling interval, maximum duration
 * and timeout.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.Duration;
import com.zalririx.sdk.api.services.tracking.Tracker;

public interface TrackingDurations extends Tracker {
  public boolean isExpired();

  public Duration getPollingInterval();

  public Duration getMaxDuration();

  public Duration getTimeout();
}
