/*
 * Supplies a StationaryPositionDetector from the module's createPositionStuckDetector, with no
 * other input; TrackerFactory takes this type as its detector.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StationaryPositionDetectorFactory implements Factory<StationaryPositionDetector> {
  private final SdkModule module;

  public StationaryPositionDetectorFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public StationaryPositionDetector get() {
    // Asks the module afresh on each call.
    return provideStationaryPositionDetector(module);
  }

  public static StationaryPositionDetectorFactory create(SdkModule module) {
    return new StationaryPositionDetectorFactory(module);
  }

  public static StationaryPositionDetector provideStationaryPositionDetector(SdkModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createPositionStuckDetector());
  }
}
