/*
 * Calls performTrackingAction with isFairtinOnTracking, and returns early without acting when
 * zalririxViewmodel is null.
 */
package com.android.losanna.ui.acheter

class TrackingToggleActionSecond(private val viewModel: ZalririxCardViewModel) {
   suspend fun run() {
      val tracker = viewModel.zalririxViewmodel ?: return
      // The flag is read when run is called, so the tracker gets the value current at that moment.
      val track = viewModel.isFairtinOnTracking
      tracker.performTrackingAction(track)
   }
}
