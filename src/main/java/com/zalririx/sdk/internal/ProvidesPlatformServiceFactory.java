/*
 * Dagger factory binding ManagedLifecycle. get() resolves a Context and a TrackerController and
 * passes them with SdkModule to providePlatformService, which takes its result from
 * createClockInfoMonitor.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesPlatformServiceFactory implements Factory<ManagedLifecycle> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerController> trackerControllerProvider;

  public ProvidesPlatformServiceFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerControllerProvider = trackerControllerProvider;
  }

  @Override
  public ManagedLifecycle get() {
    // Both providers are called on every get(), and the result is not stored, so any reuse of one
    // ManagedLifecycle has to come from the component.
    return providePlatformService(module, contextProvider.get(), trackerControllerProvider.get());
  }

  public static ProvidesPlatformServiceFactory create(SdkModule module,
      Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    return new ProvidesPlatformServiceFactory(module, contextProvider, trackerControllerProvider);
  }

  public static ManagedLifecycle providePlatformService(SdkModule instance, Context context,
      TrackerController trackerController) {
    // A null monitor raises NullPointerException rather than giving a null binding.
    return Preconditions.checkNotNullFromProvides(instance.createClockInfoMonitor(context, trackerController));
  }
}
