package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

internal abstract class PositionAccuracyStrategy(protected val positionMonitor: PositionProvider) {

  abstract fun getStrategyName(): BackgroundHighAccuracyStrategyName

  abstract fun applyStrategy()

  /**
   * Checks if the accuracy of the latest position is insufficient for the current accuracy level.
   *
   * @param currentAccuracyLevel the current level of position accuracy
   * @param position the latest position
   * @param shouldTriggerWhenAccuracyInsufficient if false, the accuracy is never reported as insufficient.
   * @return true if the level is not high and the position's accuracy value exceeds the level's threshold, false otherwise.
   */
  fun isAccuracyInsufficient(
    currentAccuracyLevel: PositioningAccuracyLevel,
    position: PositionEvent,
    shouldTriggerWhenAccuracyInsufficient: Boolean
  ): Boolean =
      currentAccuracyLevel != PositioningAccuracyLevel.HIGH &&
          shouldTriggerWhenAccuracyInsufficient &&
          position.accuracy > accuracyThreshold(currentAccuracyLevel)

  /**
   * isAccuracyInsufficient excludes HIGH, so from there only the low threshold applies: at a
   * non-HIGH level an accuracy of 1000.5 is insufficient, 1000 is not.
   */
  private fun accuracyThreshold(accuracyLevel: PositioningAccuracyLevel): Float =
      when (accuracyLevel) {
        PositioningAccuracyLevel.HIGH -> HIGH_ACCURACY_THRESHOLD_METERS
        else -> LOW_ACCURACY_THRESHOLD_METERS
      }

  companion object {
    /**
     * Accuracy thresholds above which a [PositionEvent]'s accuracy value is considered insufficient.
     */
    private const val HIGH_ACCURACY_THRESHOLD_METERS: Float = 200f
    /**
     * The comparison is strict greater-than, so a value equal to a threshold counts as sufficient.
     */
    private const val LOW_ACCURACY_THRESHOLD_METERS: Float = 1000f
  }
}
