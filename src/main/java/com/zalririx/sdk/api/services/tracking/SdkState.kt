/*
 * Models the SDK's lifecycle as a closed set of states emitted by JourneyTracking.sdkState().
 * Phases without data are data objects, and phases that carry stations, trackers or reasons are
 * data classes.
 */
package com.zalririx.sdk.api.services.tracking

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

sealed interface SdkState {
    data object Sync : SdkState

    /**
     * reasons may mix transient and non-transient causes, and NotReadyReason.isTransient tells
     * them apart.
     */
    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : SdkState

    data object Closing : SdkState

    data class Closed(
        val trackerId: TrackerId,
        val closingSource: JourneyTracking.ClosingSource,
    ) : SdkState

    data class Ready(
        val nearbyStations: List<Station>,
    ) : SdkState

    data object CheckingIn : SdkState

    data class TrackingIdle(
        val tracker: Tracker,
        val reasons: Set<JourneyTracking.TrackingIdleReason>,
    ) : SdkState

    data class Tracking(
        val tracker: Tracker,
    ) : SdkState

    data class CheckingOut(
        val reason: Set<JourneyTracking.CheckingOutReason>,
    ) : SdkState
}
