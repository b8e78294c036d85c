/*
 * Dagger factory binding CountdownTimer. Each get() pulls a Context and a TrackerController and
 * passes them with SdkModule to provideCountdownTimer, which gets the timer from
 * createHeartbeatMonitor.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesCountdownTimerFactory implements Factory<CountdownTimer> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  /**
   * The controller is resolved on every get() and handed to the module; this factory keeps no
   * reference to the timer it returns.
   */
  private final Provider<TrackerController> trackerControllerProvider;

  public ProvidesCountdownTimerFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerControllerProvider = trackerControllerProvider;
  }

  @Override
  public CountdownTimer get() {
    return provideCountdownTimer(module, contextProvider.get(), trackerControllerProvider.get());
  }

  public static ProvidesCountdownTimerFactory create(SdkModule module,
      Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    return new ProvidesCountdownTimerFactory(module, contextProvider, trackerControllerProvider);
  }

  public static CountdownTimer provideCountdownTimer(SdkModule instance, Context context,
      TrackerController trackerController) {
    // checkNotNullFromProvides throws NullPointerException if createHeartbeatMonitor returns null.
    return Preconditions.checkNotNullFromProvides(instance.createHeartbeatMonitor(context, trackerController));
  }
}
