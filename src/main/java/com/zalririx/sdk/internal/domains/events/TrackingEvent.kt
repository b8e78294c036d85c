/*
 * Base type for serializable tracking events, carrying the event source, a timestamp with the
 * clock source it came from, and a separate device timestamp. Subclasses build it from a
 * SourcedTime, whose time becomes timestamp, while deviceTimestamp is read from a new SystemClock2
 * when the event is constructed.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.ClockSourceEnum as ClockSourceSerializer
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.SyncSource
import com.zalririx.sdk.internal.SystemClock2
import com.zalririx.sdk.internal.domains.ClockSource
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal abstract class TrackingEvent protected constructor(
    val source: TrackingEventSource,
    @Serializable(with = InstantSerializer::class)
    val timestamp: Instant,
    @Serializable(with = ClockSourceSerializer::class)
    val clockSource: ClockSource,
    @Serializable(with = InstantSerializer::class)
    val deviceTimestamp: Instant,
) {
    /**
     * Not serialized, so after decoding it holds its default 0 until it is set again.
     */
    @Transient
    var persistenceId: Long = 0L

    // The clock source is derived from where the sourced time was synchronized from.
    protected constructor(source: TrackingEventSource, time: SourcedTime)
            : this(source, time.time, when (time.source) {
        // Device time and any sync source not listed here both map to CLIENT.
        SyncSource.DEVICE_TIME -> ClockSource.CLIENT
        SyncSource.SERVER_CLOCK -> ClockSource.CLIENT_SERVER
        SyncSource.OFFSET_SERVER_CLOCK -> ClockSource.CLIENT_SERVER_FIXED_OFFSET
        else -> ClockSource.CLIENT
    }, SystemClock2().now())
}
