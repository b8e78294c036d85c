package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.JourneyTracking

class ClosingState : JourneyState() {
  override val value = 17
  override val name = "CLOSING"

  override fun onJourneyUpdate(journeyContext: JourneyContext) {
    val listener: JourneyTracking.Listener? = journeyContext.journeyListener
    listener?.onClosing()
  }

  override fun performStateOperations() {
    // Base operations run first, then closing is prepared and completed in that order within the
    // same call.
    super.performStateOperations()
    postStateOperationsManager.prepareClosing()
    postStateOperationsManager.completeClosing()
  }
}
