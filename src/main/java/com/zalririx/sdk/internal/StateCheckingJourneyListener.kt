/*
 * Wraps another journey listener and forwards each callback to it first. For every callback except
 * the warnings one, it then checks the current value of the journey state flow against the state
 * class that callback implies. A mismatch does not throw or alter the call. Instead it becomes a
 * StateMachine telemetry event, which is launched on the SDK scope so the calling thread does not
 * wait for it to be sent.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.JourneyTracking.NotReadyReason
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A [JourneyTracking.Listener] implementation that will keep track of statemachine mismatches,
 * i.e. whenever the callback of the listener is invoked, the state of the journey state flow
 * should match the state triggered by the callback.
 *
 * If such case is reported, a telemetry event will be generated.
 *
 * This class acts as a wrapper in front of an existing listener.
 */
internal class StateCheckingJourneyListener(
    private val listener: JourneyTracking.Listener,
    private val stateFlow: StateFlow<JourneyStateWithTracker>,
    private val telemetryService: JourneyEventSubmitter,
    private val sdkScope: CoroutineScope,
) : JourneyTracking.Listener {

    private fun verify(expectedState: Class<*>) {
        // The state flow value is read only once, after the wrapped listener has returned. It is
        // therefore compared as it stands at that moment, not as it stood when the callback began.
        val actual = stateFlow.value
        // The check uses isInstance, so a subclass of the expected state also counts as a match.
        if (!expectedState.isInstance(actual)) {
            // For example, if onReady runs while the flow holds a NotReady value, the event data
            // is expected "Ready" and actual set to that value's toString.
            val event = TelemetryEvent(
                type = TelemetryEvent.Type.StateMachine,
                createdAt = Instant.now(),
                data = mapOf(
                    "expected" to expectedState.simpleName,
                    "actual" to actual.toString(),
                ),
            )
            val action = TelemetryEventSender(telemetryService, event)
            sdkScope.launch { action.send() }
        }
    }

    override fun onReady(nearbyStations: List<Station>) {
        // Forwarding comes before verification, so the wrapped listener is notified even when a
        // mismatch is reported.
        listener.onReady(nearbyStations)
        verify(JourneyStateWithTracker.Ready::class.java)
    }

    override fun onNotReady(reasons: EnumSet<NotReadyReason>) {
        listener.onNotReady(reasons)
        verify(JourneyStateWithTracker.NotReady::class.java)
    }

    override fun onWarningsChanged(warnings: List<JourneyTracking.Warning>) {
        // Warnings are not tied to one journey state class, so nothing is verified here.
        listener.onWarningsChanged(warnings)
    }

    override fun onClosing() {
        listener.onClosing()
        verify(JourneyStateWithTracker.Closing::class.java)
    }

    override fun onCheckingOut(reasons: EnumSet<JourneyTracking.CheckingOutReason>) {
        listener.onCheckingOut(reasons)
        verify(JourneyStateWithTracker.CheckingOut::class.java)
    }

    override fun onTrackingIdle(tracker: Tracker, reasons: EnumSet<JourneyTracking.TrackingIdleReason>) {
        listener.onTrackingIdle(tracker, reasons)
        verify(JourneyStateWithTracker.TrackingIdle::class.java)
    }

    override fun onCheckingIn() {
        listener.onCheckingIn()
        verify(JourneyStateWithTracker.CheckingIn::class.java)
    }

    override fun onTracking(tracker: Tracker) {
        listener.onTracking(tracker)
        verify(JourneyStateWithTracker.Tracking::class.java)
    }

    override fun onClosed(trackerId: TrackerId, closingSource: JourneyTracking.ClosingSource) {
        listener.onClosed(trackerId, closingSource)
        verify(JourneyStateWithTracker.Closed::class.java)
    }

    override fun onSync() {
        listener.onSync()
        verify(JourneyStateWithTracker.Sync::class.java)
    }
}
