/*
 * Dagger factory producing a TrackerIdManager from the WorkManager via
 * SdkModule.createFlushScheduler, rejecting a null result with NullPointerException.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkManagerServiceFactory implements Factory<TrackerIdManager> {
  private final SdkModule module;

  private final Provider<WorkManager> workManagerProvider;

  public WorkManagerServiceFactory(SdkModule module, Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TrackerIdManager get() {
    // The component wraps this factory in DoubleCheck, so within one component the WorkManager is
    // read and the manager built only on the first request, and getTrackerIdManager keeps
    // returning that object.
    return provideWorkService(module, workManagerProvider.get());
  }

  public static WorkManagerServiceFactory create(SdkModule module,
      Provider<WorkManager> workManagerProvider) {
    return new WorkManagerServiceFactory(module, workManagerProvider);
  }

  public static TrackerIdManager provideWorkService(SdkModule module, WorkManager workManager) {
    return Preconditions.checkNotNullFromProvides(module.createFlushScheduler(workManager));
  }
}
