/*
 * Journey state for active tracking, named TRACKING with value 7. On each journey update it passes
 * the coordinator's tracker to the listener, if one is set. Its state operations run the base ones
 * first, then unregister the station provider and the position monitor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.Tracker

internal class TrackingState : JourneyStateBase(), SdkMarker {
    override fun onJourneyUpdate(journeyContext: TrackingCoordinator) {
        journeyContext.listener?.onTracking(journeyContext.tracker)
    }

    /**
     * Assigned in attachContext; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: Tracker

    override fun attachContext(journeyContext: TrackingCoordinator) {
        super.attachContext(journeyContext)
        tracker = journeyContext.tracker
    }

    override val name: String
        get() = "TRACKING"
    override val value: Int
        get() = 7

    override fun performStateOperations() {
        super.performStateOperations()
        postStateOperationsManager.unregisterStationProvider()
        postStateOperationsManager.unregisterPositionMonitor()
    }
}
