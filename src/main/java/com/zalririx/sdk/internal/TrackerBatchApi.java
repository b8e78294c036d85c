/*
 * Reports tracking events for a tracker session; every method's outcome is an Either of
 * ErrorResponseImpl or Unit.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TrackerBatchApi {
  /**
   * Returns an arrow Either synchronously, unlike trackAsync, which suspends.
   */
  public Either<ErrorResponseImpl, Unit> trackEvents(TrackerId trackingSessionId, List<TrackingEvent> events);

  /**
   * Takes only the session id, with no event list, and suspends until the Either is ready.
   */
  public Object trackAsync(TrackerId trackingSessionId, Continuation<? super Either<ErrorResponseImpl, Unit>> continuation);

  public Either<ErrorResponseImpl, Unit> trackBatch(TrackerId trackingSessionId, List<TrackingEvent> events);
}
