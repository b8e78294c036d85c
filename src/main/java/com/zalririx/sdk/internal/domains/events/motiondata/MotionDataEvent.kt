package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "motionData"; pairs a window with its computed features, always with
 * APP as source.
 */
@Serializable
@SerialName("motionData")
internal class MotionDataEvent internal constructor(
    val window : MotionDataWindow,
    val features : MotionDataFeatures,
    timestamp: SourcedTime
) :
    TrackingEvent(TrackingEventSource.APP, timestamp)
