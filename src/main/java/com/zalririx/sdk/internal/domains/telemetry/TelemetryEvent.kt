/*
 * Holds one telemetry record: a type string, a creation instant and string key-value data. The
 * secondary constructor converts a Type entry to its serial name, so the stored string matches the
 * names declared on Type.
 */
package com.zalririx.sdk.internal.domains.telemetry

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Because type is a plain String, the primary constructor also accepts names that no Type entry
 * declares.
 */
internal data class TelemetryEvent(
    val type: String,
    val createdAt: Instant,
    val data: Map<String, String>
) {

    // The type is stored as its serial name, without the surrounding JSON quotes
    constructor(
        type: Type,
        createdAt: Instant,
        data: Map<String, String>
    ) : this(
        Json.encodeToString(Type.serializer(), type).trim('"'),
        createdAt,
        data
    )

    /**
     * Encoding an entry yields its quoted serial name, so CheckInBegin becomes "checkInBegin" and
     * then checkInBegin after trimming.
     */
    @Serializable
    internal enum class Type {
        // The serial name, not the Kotlin name, ends up in type: ServiceStart gives
        // serviceStarted, and the last two entries carry an android: prefix.
        @SerialName("bootstrapCheck")
        BootstrapCheck,

        @SerialName("checkInBegin")
        CheckInBegin,

        @SerialName("checkInRetry")
        CheckInRetry,

        @SerialName("checkInFailed")
        CheckInFailed,

        @SerialName("checkInSuccess")
        CheckInSuccess,

        @SerialName("checkOutBegin")
        CheckOutBegin,

        @SerialName("checkOutEnd")
        CheckOutEnd,

        @SerialName("trackerResume")
        TrackerResume,

        @SerialName("serviceStarted")
        ServiceStart,

        @SerialName("android:positionMonitorFailure")
        PositionMonitorFailure,

        @SerialName("android:stateMachine")
        StateMachine
    }

    /**
     * Keys for the data map.
     */
    companion object {
        const val ATTEMPT = "attempt"
        const val ERROR = "error"
        const val INIT_TIME = "initTime"
        const val MESSAGE = "message"
        const val PROCESS_TIME = "processTime"
        const val REASON = "reason"
        const val RESULT = "result"
    }

}
