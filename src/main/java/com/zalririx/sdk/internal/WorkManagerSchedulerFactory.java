package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for a TimeSource built by SdkModule.createBeOutTimer from a WorkManager and
 * BeOutCallbacks. It yields the same type as WorkManagerFactory2 but through a different module
 * method with an extra dependency.
 */
public final class WorkManagerSchedulerFactory implements Factory<TimeSource> {
  private final SdkModule sdkModule;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<BeOutCallbacks> jobSpecProvider;

  public WorkManagerSchedulerFactory(SdkModule sdkModule,
      Provider<WorkManager> workManagerProvider, Provider<BeOutCallbacks> jobSpecProvider) {
    this.sdkModule = sdkModule;
    this.workManagerProvider = workManagerProvider;
    this.jobSpecProvider = jobSpecProvider;
  }

  @Override
  public TimeSource get() {
    // The WorkManager is resolved before the BeOutCallbacks on every call, and no timer is kept
    // between calls.
    return provide(sdkModule, workManagerProvider.get(), jobSpecProvider.get());
  }

  public static WorkManagerSchedulerFactory create(SdkModule sdkModule,
      Provider<WorkManager> workManagerProvider, Provider<BeOutCallbacks> jobSpecProvider) {
    return new WorkManagerSchedulerFactory(sdkModule, workManagerProvider, jobSpecProvider);
  }

  public static TimeSource provide(SdkModule instance, WorkManager workManager,
      BeOutCallbacks jobSpec) {
    // A null timer from createBeOutTimer is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createBeOutTimer(workManager, jobSpec));
  }
}
