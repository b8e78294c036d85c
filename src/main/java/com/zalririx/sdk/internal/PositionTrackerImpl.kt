/*
 * Keeps one GNSS status subscription, run on the given handler, that reports to the latest
 * listener. Adding a listener stops the previous subscription first, and release stops the current
 * one.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class PositionTrackerImpl(
    private val context: Context,
    private val handler: Handler
) : EventListenerRegistry {
    private var locationSubscription: LocationProviderBase? = null

    override fun addListener(listener: (PositionProviderStatus) -> Unit) {
        // When no location manager is returned, nothing changes, including any existing
        // subscription.
        getLocationManager(context)?.let {
            locationSubscription?.stopUpdates(it)
            val sp = GnssStatusProvider(LocationProviderBase.StatusListener(listener), handler)
            sp.startUpdates(it)
            locationSubscription = sp
        }
    }

    override fun release() {
        // Without a location manager, the subscription is kept rather than cleared.
        getLocationManager(context)?.let { locationManager ->
            locationSubscription?.let {
                it.stopUpdates(locationManager)
                locationSubscription = null
            }
        }
    }
}
