/*
 * Polls the tracker ownership endpoint on a fixed interval while the journey reports that tracking
 * happens elsewhere, and updates the journey state from the answers. Lifecycle activation starts
 * polling only in that case, passivation stops it, and the monitorJob field keeps at most one
 * polling loop. A not-found error while tracking elsewhere ends the loop, returns the journey to
 * ready and stops tracking; a successful answer saying the tracker is not owned marks the journey
 * not ready.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.domains.events.LifeCycleEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal open class TrackerActiveMonitor(
  private val trackerHttpAdapter: TrackerRequest,
  private var journeyState: JourneyStateManager?,
  private var journeyEndCallback: TrackerController2?,
  private val lifeCycleMonitor: LifeCycleListener,
  private val sdkScope: CoroutineScope,
  private val pollIntervalMillis: Long = 15000
) {
  private val logTag = "TrackerActiveMonitor"

  private var monitorJob: Job? = null

  init {
    // Registered once, in the constructor, so lifecycle events drive polling from creation on.
    lifeCycleMonitor.addListener { onLifeCycleEvent(it) }
  }

  fun startMonitoringTracker() {
    // Does nothing while a loop is already running, so repeated calls never start a second one.
    monitorJob ?: run {
        Log.d(logTag, "startMonitoringTrackerIfIdle")
        monitorJob = sdkScope.launch {
          while (isActive) {
            // The delay comes first, so with the 15000 ms default the first check runs 15 s after
            // start.
            delay(pollIntervalMillis)
            checkTrackerOwnership()
          }
        }
    }
  }

  fun stopMonitoringTracker() {
    monitorJob?.also {
      Log.d(logTag, "stopMonitoringTrackerIfRunning")
      it.cancel()
      // Cleared so a later startMonitoringTracker can launch a new loop.
      monitorJob = null
    }
  }

  fun setJourneyState(state: JourneyStateManager?) {
    this.journeyState = state
  }

  fun setJourneyEndCallback(callback: TrackerController2?) {
    this.journeyEndCallback = callback
  }

  private fun onLifeCycleEvent(event: LifeCycleEvent) {
    when (event.lifeCycleState) {
      LifeCycleEvent.LifeCycleState.ACTIVATED -> {
        if(isTrackingElsewhere()) startMonitoringTracker()
      }
      LifeCycleEvent.LifeCycleState.PASSIVATED -> stopMonitoringTracker()
      else -> {}
    }
  }

  internal suspend fun checkTrackerOwnership() {
    val response = trackerHttpAdapter.awaitResponse()
    response.fold(
      ifLeft = { error ->
        if (ErrorResponseInternal.Kind.NOT_FOUND_ERROR == error.kind &&
          isTrackingElsewhere()) {
          // Reached from inside the loop, this cancels it, so no further check follows this one.
          stopMonitoringTracker()
          journeyState?.requestReadyState()
          journeyEndCallback?.stopTracking()
        }
      },
      ifRight = { tsResponse ->
        if (!tsResponse.owned) {
          journeyState?.requestNotReadyForReason(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
        }
      })
  }

  /** Whether the current journey state reports that tracking happens elsewhere. */
  private fun isTrackingElsewhere(): Boolean =
    (journeyState?.currentState as? CapabilityProvider)?.capabilities?.contains(
      JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE
    ) == true
}
