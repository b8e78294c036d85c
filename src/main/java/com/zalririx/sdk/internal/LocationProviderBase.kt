/*
 * Base for providers that start and stop updates on a given LocationManager and report status
 * changes to the single listener passed in at construction.
 */
package com.zalririx.sdk.internal

import android.location.LocationManager
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal abstract class LocationProviderBase(private val listener: StatusListener) {

    abstract fun startUpdates(locationManager: LocationManager)

    abstract fun stopUpdates(locationManager: LocationManager)

    fun notifyStatus(status: PositionProviderStatus) = listener.onStatusChanged(status)


    /**
     * A fun interface, so callers can pass a lambda as the listener.
     */
    fun interface StatusListener {
        fun onStatusChanged(status: PositionProviderStatus)
    }
}
