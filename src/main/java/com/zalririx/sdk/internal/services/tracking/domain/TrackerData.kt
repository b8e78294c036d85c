package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.internal.domains.trackerclientoptions.AdvancedAnalyticsDisabledTrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.CheckoutWarningIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.HeartbeatIntervalClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption

/**
 * What a tracker holds locally: nothing loaded yet, no tracker before a check-in, or a tracker.
 */
sealed class TrackerDataX {
    abstract val state: TrackerState
}

object TrackerDataNotLoaded : TrackerDataX() {
    override val state: TrackerState get() = TrackerState.NOT_LOADED
}

object TrackerDataPreCheckIn : TrackerDataX() {
    override val state: TrackerState get() = TrackerState.CHECK_IN
}

/**
 * A checked-in tracker. Its state follows from the timestamps: TRACKING until checkedOutAt is
 * set, CHECKOUT until closingAt is set, CLOSING until closedAt is set, then CLOSED.
 */
data class TrackerData(
    val id: TrackerId,
    val communityId: CommunityId,
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String,
    val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellersRest>,
    val beaconScanning: BeaconScanning?,
    val externalData: Map<String, String>?,
    val clientOptions: Set<TrackerClientOption>,
    val checkedOutAt: Instant? = null,
    val closingAt: Instant? = null,
    val closedAt: Instant? = null,
    val closingSource: JourneyTracking.ClosingSource? = null,
    val checkingOutReasons: Set<JourneyTracking.CheckingOutReason> =
        setOf(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION),
) : TrackerDataX() {

    override val state: TrackerState
        get() = when {
            closedAt != null -> TrackerState.CLOSED
            closingAt != null -> TrackerState.CLOSING
            checkedOutAt != null -> TrackerState.CHECKOUT
            else -> TrackerState.TRACKING
        }

    val heartbeatInterval: Duration
        get() = clientOptions.filterIsInstance<HeartbeatIntervalClientOption>().firstOrNull()?.heartbeatInterval
            ?: HeartbeatIntervalClientOption.defaultInterval

    /**
     * Zero when no option sets it; the checkout warning monitor then uses its own default.
     */
    val checkoutWarningInterval: Duration
        get() = clientOptions.filterIsInstance<CheckoutWarningIntervalClientOption>().firstOrNull()
            ?.checkoutWarningInterval ?: Duration.zero()

    fun shouldCollectAdvancedAnalytics(): Boolean =
        clientOptions.none { it is AdvancedAnalyticsDisabledTrackerClientOption }
}
