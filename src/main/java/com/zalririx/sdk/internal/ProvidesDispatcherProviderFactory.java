/*
 * Dagger factory that needs only PlatformModule. Each get() returns what createDispatcherProvider
 * gives, after a check that throws NullPointerException on null.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesDispatcherProviderFactory implements Factory<DispatcherProvider> {
  private final PlatformModule module;

  public ProvidesDispatcherProviderFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public DispatcherProvider get() {
    return provideDispatcherProvider(module);
  }

  /**
   * Only the module is needed, so create takes no providers.
   */
  public static ProvidesDispatcherProviderFactory create(PlatformModule module) {
    return new ProvidesDispatcherProviderFactory(module);
  }

  public static DispatcherProvider provideDispatcherProvider(PlatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createDispatcherProvider());
  }
}
