/*
 * Callback-based check-in requests. Both report a TrackerDataRest through HttpCallback; one sends
 * CheckInParamsWithPositions and the other sends no parameters.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.https.model.HttpCallback;
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest;
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions;

public interface CheckInApi {
  void checkInWithPositions(CheckInParamsWithPositions checkInParamsWithPositions,
      HttpCallback<TrackerDataRest> checkInHttpCallback);
  void checkIn(HttpCallback<TrackerDataRest> checkInHttpCallback);
}
