/*
 * Supplies a StuckDetectorFactory: get draws a StationaryPositionDetector, a TrackerController and
 * a CoroutineScope from their providers, and provideTracker passes them to the module's
 * createPositionStrategyHandlerFactory. A null result is turned into a NullPointerException.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TrackerFactory implements Factory<StuckDetectorFactory> {
  private final SdkModule module;

  /**
   * Receives the type that StationaryPositionDetectorFactory supplies.
   */
  private final Provider<StationaryPositionDetector> detectorProvider;

  private final Provider<TrackerController> trackerControllerProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public TrackerFactory(SdkModule module, Provider<StationaryPositionDetector> detectorProvider,
      Provider<TrackerController> trackerControllerProvider, Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
    this.trackerControllerProvider = trackerControllerProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public StuckDetectorFactory get() {
    // The providers are asked once each, left to right: detector, tracker controller, then scope.
    return provideTracker(module, detectorProvider.get(), trackerControllerProvider.get(), scopeProvider.get());
  }

  public static TrackerFactory create(SdkModule module,
      Provider<StationaryPositionDetector> detectorProvider, Provider<TrackerController> trackerControllerProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new TrackerFactory(module, detectorProvider, trackerControllerProvider, scopeProvider);
  }

  public static StuckDetectorFactory provideTracker(SdkModule instance,
      StationaryPositionDetector detector, TrackerController trackerController, CoroutineScope scope) {
    // Despite the tracker naming, the object returned is whatever
    // createPositionStrategyHandlerFactory builds, typed StuckDetectorFactory.
    return Preconditions.checkNotNullFromProvides(instance.createPositionStrategyHandlerFactory(detector, trackerController, scope));
  }
}
