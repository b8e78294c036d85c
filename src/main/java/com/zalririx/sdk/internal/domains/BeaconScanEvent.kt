/*
 * A serializable tracking event, tagged beaconScan, that holds the beacons from one scan and hands
 * the source and timestamp to TrackingEvent.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.Beacon
import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("beaconScan")
internal class BeaconScanEvent : TrackingEvent {
    /**
     * Kept private, so callers can only read the first entry, through firstBeacon.
     */
    private val beacons: List<Beacon>

    constructor(
        beacons: List<Beacon>,
        source: TrackingEventSource,
        timestamp: SourcedTime
    ) : super(source, timestamp) {
        this.beacons = beacons
    }

    /**
     * Null when the list is empty.
     */
    val firstBeacon: Beacon? get() = beacons.firstOrNull()
}
