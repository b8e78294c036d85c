/*
 * Records a tracking event that holds one confidence value for each kind of detected motion
 * activity, serialized under the "activity" type name. Each field starts at 0 and can only be
 * changed through setActivity. That method routes a DetectedActivity's confidence into the field
 * that matches its type. Calling it once per detected activity fills several fields on the same
 * event.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.google.android.gms.location.DetectedActivity
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("activity")
internal class ActivityEvent : TrackingEvent {

    constructor(source: TrackingEventSource, timestamp: SourcedTime) : super(source, timestamp)

    // Confidence values are always written, even when still 0
    @EncodeDefault
    var inVehicle: Int = 0
        private set

    @EncodeDefault
    var onBicycle: Int = 0
        private set

    @EncodeDefault
    var onFoot: Int = 0
        private set

    @EncodeDefault
    var walking: Int = 0
        private set

    @EncodeDefault
    var running: Int = 0
        private set

    @EncodeDefault
    var still: Int = 0
        private set

    @EncodeDefault
    var unknown: Int = 0
        private set

    /**
     * A later call for the same type replaces the earlier confidence instead of adding to it. A
     * type not listed in the when changes no field. Example: WALKING with confidence 70 sets
     * walking to 70 and leaves the others as they were.
     */
    fun setActivity(detectedActivity: DetectedActivity) {
        val confidence = detectedActivity.confidence
        when (detectedActivity.type) {
            DetectedActivity.IN_VEHICLE -> inVehicle = confidence
            DetectedActivity.ON_BICYCLE -> onBicycle = confidence
            DetectedActivity.ON_FOOT -> onFoot = confidence
            DetectedActivity.STILL -> still = confidence
            DetectedActivity.UNKNOWN -> unknown = confidence
            DetectedActivity.WALKING -> walking = confidence
            DetectedActivity.RUNNING -> running = confidence
        }
    }
}
