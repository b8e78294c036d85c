/*
 * Converts an internal JourneyState, plus an optional Tracker2, into one of a sealed set of
 * journey states that carry their data as typed fields. The companion factory picks the subtype
 * from the state's numeric value. It reads that state's data by casting to the matching provider
 * interface, and attaches the tracker only to the states that hold one.
 */
package com.zalririx.sdk.internal.services.tracking.journey.state

import arrow.core.NonEmptyList

import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.CapabilityProvider
import com.zalririx.sdk.internal.ElementSource
import com.zalririx.sdk.internal.EnumSetProvider
import com.zalririx.sdk.internal.JourneyState
import com.zalririx.sdk.internal.JourneyTrackingInfo
import com.zalririx.sdk.internal.ReadyState
import com.zalririx.sdk.internal.Tracker2

/**
 * Each subtype carries only what its state needs: Closing, Tracking, TrackingIdle and CheckingOut
 * hold the live Tracker2, while Closed keeps just the TrackerId and how it was closed.
 */
internal sealed class JourneyStateWithTracker {
    object Sync : JourneyStateWithTracker()
    object CheckingIn : JourneyStateWithTracker()
    data class NotReady(val reasons: Set<JourneyTracking.NotReadyReason>) : JourneyStateWithTracker()
    data class Ready(val stations: NonEmptyList<Station>) : JourneyStateWithTracker()
    data class Closing(val tracker: Tracker2) : JourneyStateWithTracker()
    data class Closed(val trackerId: TrackerId, val closingSource: JourneyTracking.ClosingSource) : JourneyStateWithTracker()
    data class Tracking(val tracker: Tracker2) : JourneyStateWithTracker()
    data class TrackingIdle(val tracker: Tracker2, val reasons: Set<JourneyTracking.TrackingIdleReason>) :
        JourneyStateWithTracker()

    data class CheckingOut(val tracker: Tracker2, val reasons: Set<JourneyTracking.CheckingOutReason>) :
        JourneyStateWithTracker()

    companion object {
        // Maps the internal journey state code to its public counterpart; states with a tracker require one.
        @JvmStatic
        fun from(currentState: JourneyState, tracker: Tracker2?): JourneyStateWithTracker {
            // Branches on the numeric code rather than the runtime type, and each branch then
            // casts currentState to the interface that code implies. A state whose code and type
            // disagree fails with ClassCastException.
            return when (currentState.value) {
                1 -> Sync
                5 -> CheckingIn
                2 -> {
                    NotReady((currentState as CapabilityProvider).capabilities)
                }
                3 -> {
                    Ready((currentState as ReadyState).stations)
                }
                19 -> {
                    val t = (currentState as JourneyTrackingInfo)
                    Closed(t.trackerId, t.closingSource)
                }
                // Codes 17, 13, 11 and 7 require a non-null tracker, and a null one throws
                // NullPointerException. All other codes ignore the tracker argument.
                17 -> { Closing(tracker!!) }
                13 -> {
                    CheckingOut(tracker!!, (currentState as ElementSource<JourneyTracking.CheckingOutReason>).elements)
                }
                11 -> {
                    TrackingIdle(tracker!!, (currentState as EnumSetProvider).provideEnumSet())
                }
                7 ->{
                    Tracking(tracker!!)
                }
                else -> {
                    // Any code not listed above, such as 4, ends here with the value in the
                    // message.
                    throw RuntimeException("Unexpected Journey State value ${currentState.value}")
                }
            }
        }
    }
}
