package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * Each send call submits the same event again through the telemetryService.
 */
internal class TelemetryEventSender(private val telemetryService: JourneyEventSubmitter, private val event: TelemetryEvent) {
    suspend fun send() {
        telemetryService.submitEvent(event)
    }
}
