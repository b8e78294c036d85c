/*
 * Records an app lifecycle transition as a tracking event serialized under the type name
 * "lifeCycle", with its state written as "state".
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("lifeCycle")
internal class LifeCycleEvent : TrackingEvent {
    @SerialName("state")
    val lifeCycleState: LifeCycleState

    /**
     * Source is always APP; callers supply only the state and timestamp.
     */
    constructor(
        lifeCycleState: LifeCycleState,
        timestamp: SourcedTime
    ) : super(TrackingEventSource.APP, timestamp) {
        this.lifeCycleState = lifeCycleState
    }

    /**
     * Values serialize as lowercase names, e.g. CRASHED becomes "crashed".
     */
    @Serializable
    enum class LifeCycleState {
        @SerialName("activated")
        ACTIVATED,
        @SerialName("passivated")
        PASSIVATED,
        @SerialName("started")
        STARTED,
        @SerialName("crashed")
        CRASHED
    }
}
