/*
 * Reports GPS engine start and stop events as ENABLED or DISABLED statuses through the base
 * class's notifyStatus. startUpdates creates a GpsStatus listener and posts its registration to
 * the handler. stopUpdates posts the listener's removal and clears the stored reference. Both
 * registering and removing therefore run on the handler's thread.
 */
package com.zalririx.sdk.internal

import android.location.GpsStatus
import android.location.LocationManager
import android.os.Handler

import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GpsPositionProvider(
    listener: LocationProviderBase.StatusListener,
    private val handler: Handler,
) : LocationProviderBase(listener) {

    private var gpsListener: GpsStatus.Listener? = null

    override fun stopUpdates(locationManager: LocationManager) {
        // Has no effect when no listener is stored, as before any start or after an earlier stop.
        gpsListener?.run { handler.post { locationManager.removeGpsStatusListener(this) } }
        gpsListener = null
    }

    override fun startUpdates(locationManager: LocationManager) {
        val listener = GpsStatus.Listener { handleStatusChange(this, it) }.also { listener ->
            handler.post { registerListener(locationManager, listener) }
        }

        gpsListener = listener
    }

    companion object {
        private fun registerListener(
            locationManager: LocationManager,
            listener: GpsStatus.Listener,
        ) {
            locationManager.addGpsStatusListener(listener)
        }

        /**
         * Other event codes, such as first-fix or satellite-status updates, are ignored.
         */
        private fun handleStatusChange(provider: GpsPositionProvider, event: Int) = when (event) {
            GpsStatus.GPS_EVENT_STOPPED ->
                provider.notifyStatus(PositionProviderStatus.DISABLED)
            GpsStatus.GPS_EVENT_STARTED ->
                provider.notifyStatus(PositionProviderStatus.ENABLED)
            else -> Unit
        }
    }
}
