package com.zalririx.sdk.internal;

import kotlin.jvm.functions.Function1;

public interface EventListenerRegistry {
  /**
   * The listener is a one-argument Kotlin function. Its argument type is not fixed by this
   * signature.
   */
  public void addListener(Function1 listener);

  public void release();
}
