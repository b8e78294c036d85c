/*
 * Turns GNSS engine start and stop callbacks into PositionProviderStatus notifications for the
 * status listener. startUpdates builds one callback, registers it on the given handler's thread
 * and stores it. stopUpdates unregisters that same stored instance and clears it, so a second stop
 * does nothing.
 */
package com.zalririx.sdk.internal

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Handler
import com.zalririx.sdk.internal.domains.PositionProviderStatus

internal class GnssStatusProvider(listener: LocationProviderBase.StatusListener, private val handler: Handler) : LocationProviderBase(listener) {

    private var gnssCallback: GnssStatus.Callback? = null

    override fun startUpdates(locationManager: LocationManager) {
        val callback = object : GnssStatus.Callback() {
            override fun onStarted() {
                notifyStatus(PositionProviderStatus.ENABLED)
            }

            override fun onStopped() {
                // A stop alone doesn't say why GNSS went quiet. If the GPS or network provider is
                // still enabled, GNSS merely stopped (DISABLED). If both are off, the user must
                // turn location on (RESOLUTION_REQUIRED). A query that throws counts as off.
                val gpsEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }

                val networkEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    false
                }

                if (gpsEnabled || networkEnabled) {
                    notifyStatus(PositionProviderStatus.DISABLED)
                } else {
                    notifyStatus(PositionProviderStatus.RESOLUTION_REQUIRED)
                }
            }
        }
        locationManager.registerGnssStatusCallback(callback, handler)
        gnssCallback = callback
    }

    override fun stopUpdates(locationManager: LocationManager) {
        gnssCallback?.let {
            locationManager.unregisterGnssStatusCallback(it)
        }
        gnssCallback = null
    }
}
