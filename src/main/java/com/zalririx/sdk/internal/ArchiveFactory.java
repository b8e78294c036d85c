/*
 * Dagger factory for EnumSetListener. The static provide does the work, so callers holding a
 * module and a TrackerController can use it without building a factory.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the EnumSetListener with createTrackingIdleMonitor from a TrackerController.
 * Each get() calls the module again.
 */
public final class ArchiveFactory implements Factory<EnumSetListener> {
  private final SdkModule sdkModule;

  private final Provider<TrackerController> clockProvider;

  public ArchiveFactory(SdkModule sdkModule, Provider<TrackerController> clockProvider) {
    this.sdkModule = sdkModule;
    this.clockProvider = clockProvider;
  }

  @Override
  public EnumSetListener get() {
    // The TrackerController is taken fresh from clockProvider each time and passed straight
    // through to provide.
    return provide(sdkModule, clockProvider.get());
  }

  public static ArchiveFactory create(SdkModule sdkModule,
      Provider<TrackerController> clockProvider) {
    return new ArchiveFactory(sdkModule, clockProvider);
  }

  public static EnumSetListener provide(SdkModule instance,
      TrackerController clockProvider) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.createTrackingIdleMonitor(clockProvider));
  }
}
