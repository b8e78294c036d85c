/*
 * Serializable wrapper for a list of telemetry events; the fixed SerialName keeps its serialized
 * type name independent of this package.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zalririx.sdk.internal.adapters.https.adapters.TelemetryEventsRest")
internal data class TelemetryEventsRest(
    val events: List<TelemetryEventRest>
)
