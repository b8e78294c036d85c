/*
 * Defines the closed set of events that can drive journey state changes: lifecycle, tracker
 * creation and resumption, station results, closing, server failures and connectivity. Because the
 * interface is sealed, a `when` over these events can be checked for exhaustiveness. Payload-free
 * cases are objects with a fixed name for logging.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent

/**
 * Events that can influence the current state.
 */
internal sealed interface StateChangeEvent {
    data class Lifecycle(val event: LifeCycleEvent) : StateChangeEvent

    data class TrackerCreated(val tracker: Tracker2) : StateChangeEvent

    data class StationsUpdated(val stationsResult: StationsResult) : StateChangeEvent

    /**
     * Carries the same StationsResult type as StationsUpdated, but as a separate event so states
     * can tell the two apart.
     */
    data class OtherCheckinError(val stationsResult: StationsResult) : StateChangeEvent

    data class Close(val checkoutReason: CheckoutReason) : StateChangeEvent

    /**
     * The explicit toString returns the bare name for logs.
     */
    data object TrackingElsewhere : StateChangeEvent {
        override fun toString(): String {
            return "TrackingElsewhere"
        }
    }
    data object UnsupportedClientVersion : StateChangeEvent {
        override fun toString(): String {
            return "UnsupportedClientVersion"
        }
    }

    data class ServerFailure(val errorCode: Int) : StateChangeEvent

    data class FlushingEvent(val eventName: String) : StateChangeEvent

    data class NetworkConnectivityChanged(
        val hasConnectivity: Boolean,
        val isInAirplaneMode: Boolean,
    ) : StateChangeEvent {
        /**
         * Alias that returns the same constructor value as isInAirplaneMode.
         */
        val inAirplaneMode: Boolean get() = isInAirplaneMode
    }

    data class TrackerNotActive(val trackerId: TrackerId) : StateChangeEvent

    data object ClosingRequirementsMet : StateChangeEvent {
        override fun toString(): String {
            return "ClosingRequirementsMet"
        }
    }

    data class TrackerResumed(val tracker: Tracker2) : StateChangeEvent
}
