package com.zalririx.sdk.internal;

import arrow.core.Either;

import com.zalririx.sdk.api.services.tracking.domain.TrackerId;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface TrackerBatchApi {
  /**
   * Returns an arrow Either synchronously, unlike trackAsync, which suspends. The events list is
   * raw.
   */
  public Either trackEvents(TrackerId trackingSessionId, List events);

  public Object trackAsync(TrackerId trackingSessionId, Continuation continuation);

  public Either sendEvents(TrackerId trackingSessionId, List events);
}
