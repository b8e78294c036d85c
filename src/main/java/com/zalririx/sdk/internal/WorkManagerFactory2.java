/*
 * Dagger factory that builds a TimeSource from a WorkManager through
 * SdkModule.createTrackingIdleTicker.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkManagerFactory2 implements Factory<TimeSource> {
  private final SdkModule sdkModule;

  private final Provider<WorkManager> workManagerProvider;

  public WorkManagerFactory2(SdkModule sdkModule, Provider<WorkManager> workManagerProvider) {
    this.sdkModule = sdkModule;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TimeSource get() {
    // The WorkManager is resolved on each call, and the module is asked again every time.
    return provide(sdkModule, workManagerProvider.get());
  }

  public static WorkManagerFactory2 create(SdkModule sdkModule,
      Provider<WorkManager> workManagerProvider) {
    return new WorkManagerFactory2(sdkModule, workManagerProvider);
  }

  public static TimeSource provide(SdkModule instance, WorkManager workManager) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createTrackingIdleTicker(workManager));
  }
}
