package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId

internal class JourneyClosedState(
    override val trackerId: TrackerId,
    override val closingSource: JourneyTracking.ClosingSource,
) : JourneyState(), JourneyTrackingInfo {

    /**
     * Recent positions and the idle timer are stopped, then the station lookup is registered
     * again so the journey can become ready.
     */
    override fun performStateOperations() {
        super.performStateOperations()
        postStateOperationsManager.unregisterPositionMonitor()
        postStateOperationsManager.removeCheckoutTrackerTask()
        postStateOperationsManager.registerStationProvider()
    }

    /**
     * Reports the tracker id and closing source to the listener, if one is set.
     */
    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        journeyContext.listener?.onClosed(trackerId, closingSource)
    }

    override val value: Int
        get() = 19
    override val name: String
        get() = "CLOSED"
}
