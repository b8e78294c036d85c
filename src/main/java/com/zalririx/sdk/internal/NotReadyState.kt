package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import java.util.EnumSet

internal class NotReadyState(reasons: EnumSet<JourneyTracking.NotReadyReason>) : JourneyState(), CapabilityProvider {

    /**
     * JourneyAuthStateHandler checks for value 2 before casting the current state to
     * CapabilityProvider.
     */
    override val value: Int = 2
    override val name = "NOT_READY"
    override var capabilities: EnumSet<JourneyTracking.NotReadyReason>

    init {
        this.capabilities = reasons
    }

    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        journeyContext.listener?.onNotReady(capabilities)
    }

    override fun performStateOperations() {
        super.performStateOperations()
        // With EXPIRED_CLIENT among the reasons, no post-state operation runs. Otherwise the
        // compatibility is checked, then recent positions and the station lookup are registered.
        if (NotReadyReason.EXPIRED_CLIENT !in capabilities) {
            postStateOperationsManager.checkCompatibility(capabilities)
            postStateOperationsManager.registerPositionMonitor()
            postStateOperationsManager.registerStationProvider()
        }
    }
}
