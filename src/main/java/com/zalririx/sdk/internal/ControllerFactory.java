/*
 * Dagger factory for a TrackerIdListener. get() takes a LifeCycleListener, a Tracker2 and a
 * WorkManager from their providers and passes them, with the SdkModule, to
 * createTrackingLifecycleController. The static provideController runs the same build with values
 * already in hand.
 */
package com.zalririx.sdk.internal;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<TrackerIdListener> {
  private final SdkModule module;

  private final Provider<LifeCycleListener> lifeCycleProvider;

  private final Provider<Tracker2> sessionProvider;

  private final Provider<WorkManager> workManagerProvider;

  public ControllerFactory(SdkModule module, Provider<LifeCycleListener> lifeCycleProvider,
      Provider<Tracker2> sessionProvider, Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.lifeCycleProvider = lifeCycleProvider;
    this.sessionProvider = sessionProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TrackerIdListener get() {
    // Each call asks every provider again, so whether the three inputs are shared depends on how
    // those providers are scoped.
    return provideController(module, lifeCycleProvider.get(), sessionProvider.get(), workManagerProvider.get());
  }

  public static ControllerFactory create(SdkModule module,
      Provider<LifeCycleListener> lifeCycleProvider, Provider<Tracker2> sessionProvider,
      Provider<WorkManager> workManagerProvider) {
    return new ControllerFactory(module, lifeCycleProvider, sessionProvider, workManagerProvider);
  }

  public static TrackerIdListener provideController(SdkModule module,
      LifeCycleListener lifeCycleListener, Tracker2 tracker, WorkManager workManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null listener never reaches callers.
    return Preconditions.checkNotNullFromProvides(module.createTrackingLifecycleController(lifeCycleListener, tracker, workManager));
  }
}
