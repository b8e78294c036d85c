/*
 * Dagger factory binding ScreenStateObserver. Each get() pulls a Context and a TrackerController
 * from their providers. It hands both, with SdkModule, to provideContextService, which calls
 * createScreenStateObserver.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesContextServiceFactory implements Factory<ScreenStateObserver> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerController> trackerControllerProvider;

  public ProvidesContextServiceFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerControllerProvider = trackerControllerProvider;
  }

  @Override
  public ScreenStateObserver get() {
    // Provider order matches the parameters of createScreenStateObserver: the context comes first,
    // then the controller.
    return provideContextService(module, contextProvider.get(), trackerControllerProvider.get());
  }

  public static ProvidesContextServiceFactory create(SdkModule module,
      Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    return new ProvidesContextServiceFactory(module, contextProvider, trackerControllerProvider);
  }

  public static ScreenStateObserver provideContextService(SdkModule instance, Context context,
      TrackerController trackerController) {
    // Dagger's precondition check turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createScreenStateObserver(context, trackerController));
  }
}
