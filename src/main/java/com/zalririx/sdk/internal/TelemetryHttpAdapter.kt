package com.zalririx.sdk.internal

import arrow.core.Either
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

/**
 * Sends telemetry events to the backend, one batch per call.
 */
internal interface TelemetryHttpAdapter {
    suspend fun sendBatch(events: List<TelemetryEvent>): Either<ErrorResponseImpl, Unit>
}
