/*
 * Builds each journey state object from the inputs it needs, so callers can switch states without
 * knowing the concrete classes. Each call returns a new instance and keeps no state of its own.
 */
package com.zalririx.sdk.internal

import arrow.core.NonEmptyList
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.CheckingOutReason as InProgressSetupTrackingError
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason as JourneyFilteredReason
import com.zalririx.sdk.api.services.tracking.JourneyTracking.TrackingIdleReason as JourneyExcludedReason
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import java.util.EnumSet

internal class TrackingStrategyFactory {

    /**
     * The reason sets are passed in as given and are not copied here.
     */
    fun createFilteredByReasons(reasons: EnumSet<JourneyFilteredReason>): JourneyState {
        return NotReadyState(reasons)
    }

    fun createDefaultStrategy(): JourneyState {
        return SyncState()
    }

    fun createTrackingStrategy(): JourneyState {
        return TrackingState()
    }

    fun createStationsStrategy(stations: NonEmptyList<Station>): JourneyState {
        return ReadyState(stations)
    }

    fun createExcludedByReasons(reasons: EnumSet<JourneyExcludedReason>): JourneyState {
        return TrackingIdleState(reasons)
    }

    /**
     * The check-in state is initialized with its parameters before it is returned, so callers
     * never see it uninitialized.
     */
    fun createCheckInStrategy(checkInParamsWithPositions: CheckInParamsWithPositions): JourneyState {
        return CheckInStrategy().apply {
            initialize(checkInParamsWithPositions)
        }
    }

    /**
     * Unlike the other reason-based builders, this one accepts any Set rather than an EnumSet.
     */
    fun createSetStrategy(reasons: Set<InProgressSetupTrackingError>): JourneyState {
        return CheckingOutState(reasons)
    }

    fun createClosingStateStrategy(): JourneyState {
        return ClosingState()
    }

    fun createClosingStrategy(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource): JourneyState {
        return JourneyClosedState(trackerId, closingSource)
    }
}
