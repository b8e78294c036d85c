/*
 * Coroutine-based calls that start, stop or restart tracking for a community. Each returns an
 * Either whose left side is an ErrorResponseImpl and whose right side is the success value.
 */
package com.zalririx.sdk.internal;

import arrow.core.Either;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.api.services.tracking.domain.CommunityId;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl;
import com.zalririx.sdk.internal.domains.FeatureCollection;
import com.zalririx.sdk.internal.domains.TrackingParameters;

import kotlin.coroutines.Continuation;

public interface CommunityCoroutineApi {

  /**
   * As a Kotlin suspend function seen from Java, the Object return is either the result or the
   * coroutine suspension marker. The final value arrives through the continuation.
   */
  public Object start(final CommunityId communityId,
                      final Continuation<? super Either<ErrorResponseImpl, FeatureCollection>> continuation);

  public Object stop(final CommunityId communityId,
                     final Continuation<? super Either<ErrorResponseImpl, Instant>> continuation);

  /**
   * On success, restart yields TrackingParameters rather than a FeatureCollection.
   */
  public Object restart(final CommunityId communityId,
                        final Continuation<? super Either<ErrorResponseImpl, TrackingParameters>> continuation);
}
