package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.BeaconScanEvent

/**
 * Receives the scans of the tracker's beacons.
 */
internal fun interface BeaconScanListener {
    fun onBeaconScanEvent(event: BeaconScanEvent)
}
