package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * Each send call submits the same event again through the manager's telemetryService.
 */
class TelemetryEventSender(private val manager: StateCheckingJourneyListener, private val event: TelemetryEvent) {
    suspend fun send() {
        with(manager) {
            telemetryService.submitEvent(event)
        }
    }
}
