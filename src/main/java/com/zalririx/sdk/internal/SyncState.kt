package com.zalririx.sdk.internal

/**
 * Journey state for syncing with server.
 */
class SyncState : JourneyState() {
    override val value: Int = 1

    override val name: String = "SYNC"

    override fun onJourneyUpdate(journeyContext: JourneyContext) {
        // When no listener is set, nothing is notified.
        journeyContext.listener()?.onSync()
    }

    /**
     * Every producer is stopped and notifications are cleared before the journey data is reset.
     */
    override fun performStateOperations() {
        super.performStateOperations()
        postStateOperationsManager.stopTrackingMonitors()
        postStateOperationsManager.stopPositionUpdates()
        postStateOperationsManager.stopOutOfCommunityMonitor()
        postStateOperationsManager.cancelScheduledChecks()
        postStateOperationsManager.clearNotifications()
        postStateOperationsManager.resetJourneyData()
    }
}
