package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

/**
 * A journey state that carries not-ready reasons.
 */
interface CapabilityProvider {
  val capabilities: EnumSet<JourneyTracking.NotReadyReason>
}
