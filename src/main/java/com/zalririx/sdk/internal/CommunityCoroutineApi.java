package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.tracking.domain.CommunityId;

import kotlin.coroutines.Continuation;

public interface CommunityCoroutineApi {

  /**
   * Suspend functions seen from Java. Each returns its result or COROUTINE_SUSPENDED and resumes
   * through the continuation.
   */
  public Object start(final CommunityId communityId,
                      final Continuation continuation);

  public Object stop(final CommunityId communityId,
                     final Continuation continuation);

  public Object restart(final CommunityId communityId,
                        final Continuation continuation);
}
