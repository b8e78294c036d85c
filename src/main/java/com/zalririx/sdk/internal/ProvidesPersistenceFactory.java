/*
 * Dagger factory binding SensorDataCollector. Each get() resolves a TrackerController and then a
 * Context and passes them to provideDataStore, which calls SdkModule.createSensorDataCollector.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesPersistenceFactory implements Factory<SensorDataCollector> {
  private final SdkModule module;

  private final Provider<TrackerController> trackerControllerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The argument order is controller then context, the reverse of ProvidesCountdownTimerFactory;
   * create uses the same order.
   */
  public ProvidesPersistenceFactory(SdkModule module,
      Provider<TrackerController> trackerControllerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.trackerControllerProvider = trackerControllerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorDataCollector get() {
    return provideDataStore(module, trackerControllerProvider.get(), contextProvider.get());
  }

  public static ProvidesPersistenceFactory create(SdkModule module,
      Provider<TrackerController> trackerControllerProvider, Provider<Context> contextProvider) {
    return new ProvidesPersistenceFactory(module, trackerControllerProvider, contextProvider);
  }

  public static SensorDataCollector provideDataStore(SdkModule instance,
      TrackerController trackerController, Context context) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createSensorDataCollector(trackerController, context));
  }
}
