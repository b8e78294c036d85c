/*
 * A serializable tracking event, tagged "motionData", that pairs a motion data window with a
 * feature set and a timestamp, always with the app as its source.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("motionData")
internal class MotionDataEvent : TrackingEvent {
    val window : MotionDataWindow
    val features : MotionDataFeatures

    /**
     * Both fields are set once here and, being vals, are never reassigned.
     */
    internal constructor(
        window : MotionDataWindow,
        features : MotionDataFeatures,
        timestamp: SourcedTime
    ) : super(TrackingEventSource.APP, timestamp) {
        this.window = window
        this.features = features
    }
}
