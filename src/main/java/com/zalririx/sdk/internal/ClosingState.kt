package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

internal class ClosingState : JourneyState() {
  override val value = 17
  override val name = "CLOSING"

  override fun onJourneyUpdate(journeyContext: JourneyContext) {
    val listener: JourneyTracking.Listener? = journeyContext.listener
    listener?.onClosing()
  }

  override fun performStateOperations() {
    // Base operations run first, then the station lookup and recent positions stop, in that order
    // within the same call.
    super.performStateOperations()
    postStateOperationsManager.unregisterStationProvider()
    postStateOperationsManager.unregisterPositionMonitor()
  }
}
