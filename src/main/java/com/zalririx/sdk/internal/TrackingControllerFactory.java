/*
 * Dagger factory for a CheckInManager. get() draws eight dependencies from their providers
 * (PositionProvider, GeoLocator, Clock2, LifeCycleListener, BleFlow, CoroutineScope,
 * DispatcherProvider and a raw Function1) and passes them with the SdkModule to
 * createStationProvider. create() returns a new factory on each call, and the static
 * provideTrackingController lets callers pass ready values.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class TrackingControllerFactory implements Factory<CheckInManager> {
  private final SdkModule module;

  /**
   * Wiring is by position: this PositionProvider is the first argument of createStationProvider.
   * Keep the field, constructor and call orders aligned when adding or moving a dependency.
   */
  private final Provider<PositionProvider> trackerRepositoryProvider;

  private final Provider<GeoLocator> trackerProvider;

  private final Provider<Clock2> clockProvider;

  private final Provider<LifeCycleListener> lifeCycleProvider;

  private final Provider<BleFlow> positioningProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<DispatcherProvider> loggerProvider;

  private final Provider<Function1> functionProvider;

  public TrackingControllerFactory(SdkModule module,
      Provider<PositionProvider> trackerRepositoryProvider, Provider<GeoLocator> trackerProvider,
      Provider<Clock2> clockProvider, Provider<LifeCycleListener> lifeCycleProvider,
      Provider<BleFlow> positioningProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> loggerProvider,
      Provider<Function1> functionProvider) {
    this.module = module;
    this.trackerRepositoryProvider = trackerRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.clockProvider = clockProvider;
    this.lifeCycleProvider = lifeCycleProvider;
    this.positioningProvider = positioningProvider;
    this.scopeProvider = scopeProvider;
    this.loggerProvider = loggerProvider;
    this.functionProvider = functionProvider;
  }

  @Override
  public CheckInManager get() {
    // Java evaluates arguments left to right, so the eight providers are called in this order on
    // every get(). Unscoped dependencies are therefore created in this order too.
    return provideTrackingController(module, trackerRepositoryProvider.get(), trackerProvider.get(), clockProvider.get(), lifeCycleProvider.get(), positioningProvider.get(), scopeProvider.get(), loggerProvider.get(), functionProvider.get());
  }

  public static TrackingControllerFactory create(SdkModule module,
      Provider<PositionProvider> trackerRepositoryProvider, Provider<GeoLocator> trackerProvider,
      Provider<Clock2> clockProvider, Provider<LifeCycleListener> lifeCycleProvider,
      Provider<BleFlow> positioningProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> loggerProvider,
      Provider<Function1> functionProvider) {
    return new TrackingControllerFactory(module, trackerRepositoryProvider, trackerProvider, clockProvider, lifeCycleProvider, positioningProvider, scopeProvider, loggerProvider, functionProvider);
  }

  public static CheckInManager provideTrackingController(SdkModule module,
      PositionProvider trackerRepository, GeoLocator tracker, Clock2 clock,
      LifeCycleListener checkInListener, BleFlow positioningService, CoroutineScope coroutineScope,
      DispatcherProvider dispatcherProvider,
      Function1 registerTimer) {
    // The LifeCycleListener arrives as checkInListener and the Function1 as registerTimer, and
    // both go to createStationProvider in this order. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createStationProvider(trackerRepository, tracker, clock, checkInListener, positioningService, coroutineScope, dispatcherProvider, registerTimer));
  }
}
