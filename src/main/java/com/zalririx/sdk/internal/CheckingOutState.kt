/*
 * Represents the checking-out journey state, which holds the reasons it was entered with. On each
 * journey update it passes a copy of those reasons to the listener, and its state operations stop
 * station lookup and position monitoring after the base operations.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.EnumSet

internal class CheckingOutState(
    private val reasons: Set<JourneyTracking.CheckingOutReason>,
) : JourneyState(), ElementSource<JourneyTracking.CheckingOutReason> {
    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        with(journeyContext) {
            listener?.onCheckingOut(
                if (elements.isEmpty()) {
                    // EnumSet.copyOf throws on an empty collection that is not an EnumSet because
                    // it cannot infer the enum type, so the empty case builds the set from the
                    // class instead.
                    EnumSet.noneOf(
                        JourneyTracking.CheckingOutReason::class.java,
                    )
                } else {
                    EnumSet.copyOf(elements)
                },
            )
        }
    }

    override val elements: Set<JourneyTracking.CheckingOutReason>
        get() = reasons
    override val value: Int
        get() = 13
    override val name: String
        get() = "CHECKING_OUT"

    override fun performStateOperations() {
        // Base state operations run first, then the station lookup and recent positions stop.
        super.performStateOperations()
        with(postStateOperationsManager) {
            unregisterStationProvider()
            unregisterPositionMonitor()
        }
    }
}
