/*
 * Journey state for when stations are available. On entry it reports an empty set of not-ready
 * reasons, then registers the station provider and position monitor. On each journey update it
 * passes the stations to the listener.
 */
package com.zalririx.sdk.internal

import arrow.core.NonEmptyList
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.domains.Station
import java.util.EnumSet

internal class ReadyState(val stations: NonEmptyList<Station>) : JourneyState() {
    override val value: Int
        get() = 3
    override val name: String
        get() = "READY"

    override fun performStateOperations() {
        super.performStateOperations()
        // No reason left for not being ready
        postStateOperationsManager.checkCompatibility(EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java))
        // Registration runs only after the compatibility check with the empty reason set.
        postStateOperationsManager.registerStationProvider()
        postStateOperationsManager.registerPositionMonitor()

    }

    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        // With no listener attached, the update is dropped.
        journeyContext.listener?.onReady(stations)
    }

}
