/*
 * Dagger factory for a CompatibilityChecker. get() takes an HttpCallbackHandler and a raw
 * Function1 from their providers and passes them to SdkModule.createInfoStateMonitor. The static
 * provideSession makes the same call with values already in hand.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class SessionFactory4 implements Factory<CompatibilityChecker> {
  private final SdkModule module;

  /**
   * Its value is the first argument of createInfoStateMonitor, and the Function1 from
   * functionProvider is the second.
   */
  private final Provider<HttpCallbackHandler> sessionConfigProvider;

  private final Provider<Function1> functionProvider;

  public SessionFactory4(SdkModule module, Provider<HttpCallbackHandler> sessionConfigProvider,
      Provider<Function1> functionProvider) {
    this.module = module;
    this.sessionConfigProvider = sessionConfigProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public CompatibilityChecker get() {
    return provideSession(module, sessionConfigProvider.get(), functionProvider.get());
  }

  public static SessionFactory4 create(SdkModule module,
      Provider<HttpCallbackHandler> sessionConfigProvider,
      Provider<Function1> functionProvider) {
    return new SessionFactory4(module, sessionConfigProvider, functionProvider);
  }

  public static CompatibilityChecker provideSession(SdkModule module,
      HttpCallbackHandler sessionConfig, Function1 sessionCloser) {
    // A null CompatibilityChecker from the module throws NullPointerException here, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.createInfoStateMonitor(sessionConfig, sessionCloser));
  }
}
