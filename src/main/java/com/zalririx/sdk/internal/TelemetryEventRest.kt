package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed and does not follow this class's package.
 */
@Serializable
@SerialName("com.zalririx.sdk.internal.adapters.https.adapters.TelemetryEventRest")
internal data class TelemetryEventRest(
    val type: String,
    @Serializable(with = InstantSerializer::class)    val createdAt: Instant,
    val data: String,
)

/**
 * The wire form of a telemetry event: its data goes as a JSON object of strings, in a string.
 */
internal fun TelemetryEvent.toTelemetryRecord(): TelemetryEventRest = TelemetryMapper.toTelemetryRecord(this)
