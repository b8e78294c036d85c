package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

/**
 * Implementations also carry every method declared by Callback2.
 */
public interface AccuracyLevelProvider extends Callback2 {
  PositioningAccuracyLevel getAccuracyLevel();
}
