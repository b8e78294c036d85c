/*
 * Turns be-out callbacks into tracking events and hands them to whichever tracker processor the
 * TrackersManager currently holds, logging a warning when none is set. Each callback picks a
 * BeOutEventType and passes its own argument to buildEvent, which packs only the supplied values
 * into a JSON object stamped with the server clock time. At construction the instance also
 * registers with the journey state machine, and from then on it relays each journey state change
 * to the listeners it has collected.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import com.zalririx.sdk.internal.services.tracking.TrackersManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Receives be-out events and forwards them as tracking events
 * to the current tracker processor.
 */
internal class BeOutTrackingImpl(
    private val trackersManager: TrackersManager,
    journeyTrackingImpl: InternalJourneyTracking,
    private val serverClock: TrackerController,
) : BeOutCallbacks, JourneyStateManager.StateListener {

    /**
     * Every access locks on the set itself, so adding a listener and relaying a state never
     * interleave.
     */
    private val listeners = mutableSetOf<JourneyStateListener>()

    init {
        journeyTrackingImpl.journeyStateMachine.addStateListener(this)
    }

    /**
     * Despite its name, this overload registers a listener, and a listener added twice is kept
     * once because the store is a set.
     */
    override fun onStateChanged(listener: JourneyStateListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    override fun onNotificationAcknowledged(payload: BeOutNotificationPayload) {
        dispatch { buildEvent(BeOutEventType.beOutPushReceived, payload = payload) }
    }

    override fun onNotification(payload: BeOutNotificationPayload) {
        dispatch { buildEvent(BeOutEventType.beOutPollReceived, payload = payload) }
    }

    override fun onTimeSync(at: Instant) {
        dispatch { buildEvent(BeOutEventType.beOutScheduled, plannedAt = at) }
    }

    override fun onAbort(reason: BeOutAbortReason) {
        dispatch { buildEvent(BeOutEventType.beOutAborted, reason = reason) }
    }

    override fun onError(message: String) {
        dispatch { buildEvent(BeOutEventType.beOutDiagnostics, diagnostics = message to Instant.now()) }
    }

    /**
     * Relays under the same lock used for registration, in the insertion order that mutableSetOf
     * keeps.
     */
    override fun onStateChanged(state: JourneyStateWithTracker) {
        synchronized(listeners) {
            listeners.forEach { it.onJourneyState(state) }
        }
    }

    /**
     * Records a beOutPerformed event stamped with the current time, then closes the processor with
     * reason BE_OUT; the event is added before close is called.
     */
    override suspend fun fetchSessionState() {
        trackersManager.currentTrackerProcessor?.run {
            addTrackingEvent(buildEvent(BeOutEventType.beOutPerformed, plannedAt = Instant.now()))
            close(CheckoutReason.BE_OUT)
        } ?: Log.w(TAG, "TrackerProcessor is null")
    }

    /**
     * Being inline, the lambda runs only after a processor is found, so no event is built and the
     * server clock is not read when none is current.
     */
    private inline fun dispatch(block: () -> TrackingEvent) {
        trackersManager.currentTrackerProcessor
            ?.addTrackingEvent(block())
            ?: Log.w(TAG, "TrackerProcessor is null")
    }

    /**
     * Each nullable argument adds its keys only when non-null: onAbort yields just {"reason":
     * name}, and a payload with a 90-second countdown adds countdownDuration 90000 beside status
     * and updatedAt in epoch milliseconds.
     */
    private fun buildEvent(eventType: BeOutEventType,
                           reason: BeOutAbortReason? = null,
                           payload: BeOutNotificationPayload? = null,
                           plannedAt: Instant? = null,
                           diagnostics: Pair<String, Instant>? = null): com.zalririx.sdk.internal.domains.DataEvent {
        val data = buildJsonObject {
            reason?.let { put("reason", it.name) }
            payload?.let {
                put("status", it.status.name)
                put("updatedAt", it.updatedAt.toEpochMilli())
                put("countdownDuration", it.countdownDuration.toMillis())
            }
            plannedAt?.let { put("plannedAt", it.toEpochMilli()) }
            diagnostics?.let {
                put("message", it.first)
                put("at", it.second.toEpochMilli())
            }
        }
        return com.zalririx.sdk.internal.domains.DataEvent(
            eventType.name,
            data,
            source = TrackingEventSource.APP,
            timestamp = serverClock.currentTime()
        )
    }

    companion object {
        private const val TAG = "BeOutTSPImpl"
    }
}
