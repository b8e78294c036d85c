package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * A position listener of the position monitor, with the accuracy it asks for. Implementations
 * also carry every method declared by Callback2.
 */
internal interface AccuracyLevelProvider : Callback2 {
  val accuracyLevel: PositioningAccuracyLevel

  fun onPosition(positionEvent: PositionEvent)

  override fun accept(value: Any) {
    onPosition(value as PositionEvent)
  }
}
