package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

/**
 * A journey state that carries tracking idle reasons.
 */
interface EnumSetProvider {
    fun provideEnumSet(): EnumSet<JourneyTracking.TrackingIdleReason>
}
