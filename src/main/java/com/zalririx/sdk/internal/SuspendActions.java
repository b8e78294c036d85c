package com.zalririx.sdk.internal;

import kotlin.coroutines.Continuation;

/**
 * Suspending actions, called with a Kotlin coroutine continuation.
 */
public interface SuspendActions {

  /**
   * Each method returns either its result or COROUTINE_SUSPENDED, as Kotlin suspend functions do
   * when called from Java.
   */
  public Object refresh(final Continuation continuation);

  public Object sync(final Continuation continuation);

  public Object flush(final Continuation continuation);
}
