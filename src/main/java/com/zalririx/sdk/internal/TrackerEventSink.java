/*
 * Receives tracker output through three calls: a TrackerWarning, TrackerData together with an
 * ApiException, or a TrackerDataX on its own.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.TrackerWarning;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX;

public interface TrackerEventSink {
  void reportWarning(TrackerWarning warning);

  void sendTrackerData(TrackerData trackerData, ApiException apiException);

  void sendTrackerDataX(TrackerDataX trackerDataX);
}
