package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import java.util.LinkedList

/**
 * Keeps the recent journey location positions. Older positions are discarded.
 */
internal class RecentPositionListener(
    private var serverClock: TrackerController,
    private val journeyStateManager: JourneyStateManager,
    private val locationVerifier: MockLocationGuard,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit
) : AccuracyLevelProvider {

    /**
     * Always requests high accuracy.
     */
    override val accuracyLevel: PositioningAccuracyLevel
        get() = PositioningAccuracyLevel.HIGH


    private var positions = LinkedList<PositionEvent>()

    /**
     * Returns the recent positions kept for the journey.
     * @return the positions linked list
     */
    fun positions(): LinkedList<PositionEvent> = positions


    /**
     * Adds a position event received from the mobile device location sensors. Mocked
     * positions are rejected and positions older than the retention time are dropped.
     *
     * @param positionEvent position event received from the mobile device location sensors
     */
    override fun onPosition(positionEvent: PositionEvent) {
        // Rejected positions are never stored. The SDK is told about mocking, and idle tracking is
        // requested instead.
        if (!locationVerifier.isPositionAllowed(positionEvent)) {
            Log.d(
                "JourneyTracking#PositionListenerImpl",
                "Receiving mock location. Trying to set TrackingIdleState!"
            )
            // signal mocking status
            stateChangeEventListener(MockedPositionReceived)

            // try to correct state
            journeyStateManager.requestTrackingIdleWithReasons(
                JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE
            )
            return
        }

        positions.add(positionEvent)

        // The cutoff is serverClock time minus two minutes. For example, at 600000 ms, entries
        // stamped before 480000 ms are removed.
        val cutoff =
            serverClock.currentTime().toInstant().subtract(retention)
        // Pruning stops at the first entry inside the window, so it relies on positions arriving
        // in timestamp order.
        while (positions.isNotEmpty() && positions.first.timestamp.isBefore(
                cutoff
            )
        ) positions.removeFirst()
    }

    companion object {
        /**
         * 120000 ms keeps two minutes of history.
         */
        private val retention = Duration.ofMillis(120000)
    }
}
