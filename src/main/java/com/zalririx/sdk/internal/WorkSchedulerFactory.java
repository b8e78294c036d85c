/*
 * Supplies a TelemetryScheduler: get takes a WorkManager from its provider, and
 * provideWorkScheduler passes it to the module's createTelemetryWorkManagerAdapter.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkSchedulerFactory implements Factory<TelemetryScheduler> {
  private final SdkModule module;

  private final Provider<WorkManager> workManagerProvider;

  public WorkSchedulerFactory(SdkModule module, Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TelemetryScheduler get() {
    // The WorkManager provider is read on each call, not at construction, so creating the factory
    // resolves no WorkManager.
    return provideWorkScheduler(module, workManagerProvider.get());
  }

  public static WorkSchedulerFactory create(SdkModule module,
      Provider<WorkManager> workManagerProvider) {
    return new WorkSchedulerFactory(module, workManagerProvider);
  }

  public static TelemetryScheduler provideWorkScheduler(SdkModule instance,
      WorkManager workManager) {
    // A null adapter becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTelemetryWorkManagerAdapter(workManager));
  }
}
