package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * What drives the be-out state machine: a status notification or poll, a ticker tick, a journey
 * state change, the user aborting a planned be-out, and the check at the end of the countdown.
 */
internal sealed interface MachineEvent {
    data class Notification(val payload: BeOutNotificationPayload) : MachineEvent
    data object Ticker : MachineEvent
    data class JourneyState(val state: JourneyStateWithTracker) : MachineEvent
    data object UserAbort : MachineEvent
    data object Check : MachineEvent
}

/**
 * The be-out state: nothing to do, a tracker with be-out being watched, or a be-out planned for
 * the tracker at the given time.
 */
internal sealed interface MachineState {
    data object Idle : MachineState
    data class Tracking(val tracker: Tracker2) : MachineState
    data class Planned(val tracker: Tracker2, val at: Instant) : MachineState
}
