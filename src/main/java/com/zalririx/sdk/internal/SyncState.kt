package com.zalririx.sdk.internal

/**
 * Journey state for syncing with server.
 */
internal class SyncState : JourneyState() {
    override val value: Int = 1

    override val name: String = "SYNC"

    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        // When no listener is set, nothing is notified.
        journeyContext.listener?.onSync()
    }

    /**
     * Every listener the journey registered with a monitor or provider is unregistered.
     */
    override fun performStateOperations() {
        super.performStateOperations()
        postStateOperationsManager.unregisterConnectivityMonitor()
        postStateOperationsManager.unregisterPositionMonitor()
        postStateOperationsManager.unregisterStationProvider()
        postStateOperationsManager.unregisterPowerMonitor()
        postStateOperationsManager.unregisterClockInfoMonitor()
        postStateOperationsManager.unregisterLifeCycleMonitor()
    }
}
