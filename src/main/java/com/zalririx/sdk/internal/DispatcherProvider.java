/*
 * Supplies the main, IO and default coroutine dispatchers. DefaultImpls offers static versions
 * that return the kotlinx.coroutines Dispatchers singletons.
 */
package com.zalririx.sdk.internal;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface DispatcherProvider {

  public CoroutineDispatcher mainDispatcher();

  public CoroutineDispatcher ioDispatcher();

  public CoroutineDispatcher defaultDispatcher();

  /** The main dispatcher, under the getter name Kotlin callers read as a property. */
  default CoroutineDispatcher getMainDispatcher() { return mainDispatcher(); }

  abstract class DefaultImpls {

    /**
     * The dispatcherProvider argument is unused. The result is always Dispatchers.getDefault(),
     * whatever the implementation is.
     */
    public static CoroutineDispatcher defaultDispatcher(DispatcherProvider dispatcherProvider) {
      return Dispatchers.getDefault();
    }

    public static CoroutineDispatcher ioDispatcher(DispatcherProvider dispatcherProvider) {
      return Dispatchers.getIO();
    }

    /**
     * Dispatchers.getMain() depends on a main-dispatcher module being present at runtime.
     */
    public static CoroutineDispatcher mainDispatcher(DispatcherProvider dispatcherProvider) {
      return Dispatchers.getMain();
    }
  }
}
