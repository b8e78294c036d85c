/*
 * Runs a state machine that decides when a pending be-out countdown fires. It is fed by journey
 * state changes, pushed or polled status notifications, and ticks collected from the time source's
 * flow in the SDK scope. Every event goes through the inner machine's synchronized onEvent, which
 * moves between Idle, Tracking and Planned. While Tracking or Planned, it polls the HTTP adapter
 * on the tracker's polling interval. Scheduling, performing and aborting a countdown each notify
 * the registered listeners under the listener set's lock and report to the callbacks object.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.internal.domains.trackerclientoptions.BeOutPollingIntervalTrackerClientOption
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapter
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class BeOutServiceImpl(
    private val adapter: BeOutHttpAdapter,
    private val trackingService: BeOutCallbacks,
    private val ticker: TimeSource,
    private val sdkScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider
) : BeOutService, JourneyStateListener {

    companion object {
        private const val LOGGING_TAG = "BeOutService"
    }

    /**
     * Newest updatedAt already forwarded through onNotification from a poll. It starts at epoch
     * zero, so the first polled status with any later timestamp is forwarded.
     */
    private var lastUpdatedAt: Instant = Instant.ofEpochMilli(0)
    private val listeners: MutableSet<BeOutServiceListener> = mutableSetOf()
    private val stateMachine = BeOutStateMachine()

    init {
        // Hands this instance, as a journey state listener, to onStateChanged, then starts
        // collecting ticks. Each tick becomes a Ticker event, which drives both polling and the
        // countdown check.
        trackingService.onStateChanged(this)
        sdkScope.launch(dispatcherProvider.defaultDispatcher()) {
            ticker.timeFlow.collect {
                Log.d(LOGGING_TAG, "got ticker")
                stateMachine.onEvent(MachineEvent.Ticker)
            }
        }
    }

    /**
     * Exposes only Planned or NotPlanned. The Planned value carries an abort action that feeds
     * UserAbort into the machine.
     */
    override fun getBeOutState(): BeOutState {
        val st = stateMachine.state
        return if (st is MachineState.Planned)
            BeOutState.Planned(st.at) { stateMachine.onEvent(MachineEvent.UserAbort)}
        else BeOutState.NotPlanned
    }

    override fun handleNotification(payload: BeOutNotificationPayload) {
        // The acknowledgement is reported before the machine sees the payload, so it happens even
        // when the machine drops the notification as out of order.
        trackingService.onNotificationAcknowledged(payload)
        stateMachine.onEvent(MachineEvent.Notification(payload))
    }

    override fun registerBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun unregisterBeOutServiceListener(listener: BeOutServiceListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    override fun onJourneyState(state: JourneyStateWithTracker) {
        stateMachine.onEvent(MachineEvent.JourneyState(state))
    }

    /**
     * Listeners are called while the set's lock is held, so registration from other threads waits
     * until every listener has run.
     */
    private fun notifyListeners(transition: BeOutTransition) {
        synchronized(listeners) {
            listeners.forEach {
                Log.d(LOGGING_TAG, "propagating transition: $transition")
                it.handleTransition(transition)
            }
        }
    }

    /**
     * Fetches status on the IO dispatcher and feeds it to the machine as a Notification. A null
     * result is ignored, and any exception is reported through onError instead of propagating. The
     * status goes to onNotification only when it is newer than the last one forwarded, so repeated
     * polls of an unchanged status report once.
     */
    private fun pollStatus(trackerId: String) {
        sdkScope.launch(dispatcherProvider.ioDispatcher()) {
            try {
                Log.d(LOGGING_TAG, "requesting status")
                val status = adapter.fetchBeOutStatus(trackerId) ?: return@launch
                stateMachine.onEvent(MachineEvent.Notification(status))
                if (status.updatedAt > lastUpdatedAt) {
                    trackingService.onNotification(status)
                    lastUpdatedAt = status.updatedAt
                }
            } catch (e: Exception) {
                Log.d(LOGGING_TAG, "Error polling", e)
                trackingService.onError("Error polling: ${e.message}")
            }
        }
    }

    /**
     * Holds the be-out state and all timing bookkeeping. Every change passes through onEvent,
     * which is synchronized on this instance, and the scheduling helpers run inside it.
     */
    private inner class BeOutStateMachine(
        private var machineState: MachineState = MachineState.Idle
    ) {
        val state: MachineState
            get() = machineState

        /**
         * updatedAt of the last accepted notification for the current tracker. Older notifications
         * are dropped, and equal ones are treated as repeats.
         */
        private var lastEventTime: Instant = Instant.ofEpochMilli(0)
        private var lastTickMillis = 0L
        /**
         * Stale when more than 60 s of elapsed ticker time have passed since the last matching
         * notification. For example, a last notification at 10_000 ms and now at 75_000 ms gives
         * 65_000 > 60_000, so the state is stale.
         */
        private fun isStale(): Boolean {
            return (ticker.getElapsedTime() - lastTickMillis > 60 * 1000).also { Log.d(LOGGING_TAG, "stale: $it") }
        }
        /**
         * Set when the countdown ended on stale data and a fresh poll was requested. It lets the
         * next repeated notification perform the countdown anyway.
         */
        private var staleFlag = false

        private fun logUnexpectedCombination(state: MachineState, event: MachineEvent) {
            Log.w(LOGGING_TAG, "Unexpected combination ${state.javaClass.simpleName}, ${event.javaClass.simpleName}")
        }

        private var pollInterval: Duration = BeOutPollingIntervalTrackerClientOption.DEFAULT_POLL_INTERVAL
        /**
         * Starts at epoch zero, so the first Ticker in Tracking polls at once.
         */
        private var nextPollTime: Instant = Instant.ofEpochMilli(0)

        @Synchronized
        fun onEvent(event: MachineEvent) {

            Log.d(LOGGING_TAG, "got event: $event")
            // The ordering check runs before the state switch, so it applies in every state. Equal
            // timestamps pass through.
            if (event is MachineEvent.Notification && event.payload.updatedAt < lastEventTime) {
                val s = "Discarded out of order event. Last: $lastEventTime, but got: ${event.payload.updatedAt}"
                Log.i(LOGGING_TAG, s)
                return
            }

            when (val currentState = state) {
                MachineState.Idle -> {
                    when (event) {
                        is MachineEvent.JourneyState -> when (val newState = event.state) {
                            is JourneyStateWithTracker.Tracking -> {
                                // An expired tracker leaves the machine Idle.
                                val newBeOutState = if (!newState.tracker.isExpired()) {
                                    MachineState.Tracking(newState.tracker)
                                } else {
                                    null
                                }
                                if (newBeOutState != null) {
                                    machineState = newBeOutState
                                    pollInterval = newState.tracker.pollingInterval
                                    // A non-positive interval disables polling by pushing the next
                                    // poll time to the maximum instant. Otherwise nextPollTime
                                    // keeps its previous value.
                                    if (pollInterval.toMillis() <= 0) nextPollTime = Instant.ofEpochMilli(Long.MAX_VALUE)
                                }
                            }
                            else -> {
                            }
                        }
                        MachineEvent.Ticker -> {

                        }
                        else -> logUnexpectedCombination(state, event)
                    }
                }
                is MachineState.Tracking -> {
                    when (event) {
                        is MachineEvent.JourneyState -> when (val newState = event.state) {
                            is JourneyStateWithTracker.Tracking,
                            is JourneyStateWithTracker.TrackingIdle -> {}
                            else -> {
                                // Any journey state other than Tracking or TrackingIdle ends
                                // tracking. No listener is told, since nothing was planned.
                                machineState = MachineState.Idle
                            }
                        }
                        is MachineEvent.Notification -> {
                            if (event.payload.trackerId == currentState.tracker.trackerId) {
                                if (event.payload.status == BeOutInOutStatus.out) {
                                    // Only a newer out status starts a countdown, and a repeat
                                    // with the same timestamp is ignored. lastEventTime is still
                                    // updated for every status of this tracker, whether in or out.
                                    if (event.payload.updatedAt > lastEventTime) {
                                        schedulePlanned(event, currentState.tracker)
                                    }
                                }
                                lastEventTime = event.payload.updatedAt
                                lastTickMillis = ticker.getElapsedTime()
                            } else {
                                Log.w(LOGGING_TAG, "Wrong trackerId. Expected ${currentState.tracker.trackerId}, but got ${event.payload.trackerId}")
                            }
                        }
                        MachineEvent.Ticker -> {
                            // Polls at most once per interval. For example, with a 30 s interval,
                            // a tick at 100 s that is past nextPollTime sets the next poll for 130
                            // s.
                            if (ticker.now() >= nextPollTime) {
                                nextPollTime = ticker.now().plusDuration(pollInterval)
                                currentState.tracker.trackerId?.value()?.let { pollStatus(it) }
                            }
                        }
                        else -> logUnexpectedCombination(state, event)
                    }
                }
                is MachineState.Planned -> {
                    when (event) {
                        is MachineEvent.Check -> {
                            // At the planned time, stale data triggers one more poll instead of
                            // performing. The resulting notification then decides the outcome in
                            // the Notification branch.
                            if (isStale()) {
                                staleFlag = true
                                currentState.tracker.trackerId?.value()?.let { pollStatus(it) }
                            } else {
                                performPlanned(currentState)
                            }
                        }
                        MachineEvent.Ticker -> {
                            val now = ticker.now()
                            // Reaching the planned time stops the ticker and re-enters onEvent
                            // with Check. The nested call works because the monitor is reentrant.
                            if (now >= currentState.at) {
                                ticker.stop()
                                onEvent(MachineEvent.Check)
                            } else {
                                if (now >= nextPollTime) {
                                    nextPollTime = now.plusDuration(pollInterval)
                                    currentState.tracker.trackerId?.value()?.let { pollStatus(it) }
                                }
                            }
                        }
                        MachineEvent.UserAbort -> {
                            // A user abort returns to Tracking and keeps the tracker, so a later
                            // out notification can schedule again.
                            machineState = MachineState.Tracking(currentState.tracker)
                            ticker.stop()
                            val abortReason = BeOutAbortReason.userInitiated
                            notifyListeners(BeOutTransition.Aborted(BeOutState.NotPlanned, abortReason))
                            trackingService.onAbort(abortReason)
                        }
                        is MachineEvent.JourneyState -> when (val newState = event.state) {
                            is JourneyStateWithTracker.Tracking,
                            is JourneyStateWithTracker.TrackingIdle -> {}
                            else -> {
                                // Leaving a tracking journey aborts with systemInitiated and drops
                                // to Idle, which also stops polling.
                                machineState = MachineState.Idle
                                ticker.stop()
                                val abortReason = BeOutAbortReason.systemInitiated
                                notifyListeners(BeOutTransition.Aborted(BeOutState.NotPlanned, abortReason))
                                trackingService.onAbort(abortReason)
                            }
                        }
                        is MachineEvent.Notification -> {
                            if (event.payload.trackerId == currentState.tracker.trackerId) {
                                // An in status cancels the countdown, and a newer out restarts it
                                // from now. A repeated out performs only if a stale check asked
                                // for it or the planned time has already passed, and onError
                                // reports which of the two cases applied.
                                if (event.payload.status == BeOutInOutStatus.`in`) {
                                    machineState = MachineState.Tracking(currentState.tracker)
                                    ticker.stop()
                                    val abortReason = BeOutAbortReason.systemInitiated
                                    notifyListeners(BeOutTransition.Aborted(BeOutState.NotPlanned, abortReason))
                                    trackingService.onAbort(abortReason)
                                } else if (event.payload.updatedAt > lastEventTime) {
                                    ticker.stop()
                                    schedulePlanned(event, currentState.tracker)
                                } else if (staleFlag || ticker.now() >= currentState.at) {
                                    trackingService.onError(if (staleFlag) {
                                        "timer completed, update was stale and got same update"
                                    } else {
                                        "timer did NOT complete, but time already exceeded planned time when we got the same update"
                                    })
                                    staleFlag = false
                                    performPlanned(currentState)
                                }
                                // Every matching notification refreshes lastEventTime and the
                                // staleness clock and clears staleFlag.
                                lastEventTime = event.payload.updatedAt
                                lastTickMillis = ticker.getElapsedTime()
                                staleFlag = false
                            } else {
                                Log.w(LOGGING_TAG, "Wrong trackerId. Expected ${currentState.tracker.trackerId}, but got ${event.payload.trackerId}")
                            }
                        }
                    }
                }
            }

            Log.d(LOGGING_TAG, "state is now: $state")
        }

        /**
         * The planned time is now plus the payload's countdownDuration, so a 90 s countdown
         * received at t gives at = t + 90 s. The ticker is set to that instant, and listeners get
         * a Scheduled transition whose abort feeds UserAbort. The callbacks receive the same
         * instant through onTimeSync.
         */
        private fun schedulePlanned(event: MachineEvent.Notification, tracker: Tracker2) {
            val at = ticker.now().plusDuration(event.payload.countdownDuration)
                machineState = MachineState.Planned(tracker, at)
                ticker.setTime(at)
                notifyListeners(BeOutTransition.Scheduled(BeOutState.Planned(at) { onEvent(MachineEvent.UserAbort) }))
                trackingService.onTimeSync(at)
        }

        /**
         * Returns to Tracking before notifying. It then blocks the calling thread, which still
         * holds the machine lock, until fetchSessionState completes.
         */
        private fun performPlanned(planned: MachineState.Planned) {
                machineState = MachineState.Tracking(planned.tracker)
                notifyListeners(BeOutTransition.Performed(BeOutState.NotPlanned))
                runBlocking {
                    trackingService.fetchSessionState()
                }
        }
    }
}
