/*
 * Dagger factory for PowerTypeSource, built by ServiceFactory4.createServerClockSync from a
 * Context and a TrackerController. The result always reports SignalType.POWER, and
 * HandlerRegistryFactory takes it as one of its inputs.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PowerTypeSourceFactory implements Factory<PowerTypeSource> {
  private final ServiceFactory4 module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerController> clockProvider;

  public PowerTypeSourceFactory(ServiceFactory4 module, Provider<Context> contextProvider,
      Provider<TrackerController> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PowerTypeSource get() {
    // Context is resolved before the TrackerController on each call, and the module is asked again
    // every time.
    return provide(module, contextProvider.get(), clockProvider.get());
  }

  public static PowerTypeSourceFactory create(ServiceFactory4 module, Provider<Context> contextProvider,
      Provider<TrackerController> clockProvider) {
    return new PowerTypeSourceFactory(module, contextProvider, clockProvider);
  }

  public static PowerTypeSource provide(ServiceFactory4 module, Context context,
      TrackerController clock) {
    // Throws NullPointerException if createServerClockSync returns null.
    return Preconditions.checkNotNullFromProvides(module.createServerClockSync(context, clock));
  }
}
