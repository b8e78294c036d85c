/*
 * Suspending fetch and store of feature data for a community, called with a raw Kotlin
 * continuation.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

import kotlin.coroutines.Continuation;

public interface CommunityRepository {

  /**
   * The continuation is raw, so its result type is not checked at compile time.
   */
  public Object fetchFeatures(final CommunityId communityId,
                              final Continuation continuation);

  public Object storeFeatures(final CommunityId communityId,
                              final Continuation continuation);
}
