package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EventListenerRegistry {
  /**
   * The listener is told each position provider status.
   */
  public void addListener(Function1<? super PositionProviderStatus, Unit> listener);

  public void release();
}
