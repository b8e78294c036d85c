package com.android.losanna.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/**
 * Receiver of the location mode broadcast: tells the callback whether device location is now on or
 * off.
 */
class GPSCheck(private val locationCallBack: LocationCallBack) : BroadcastReceiver() {

    interface LocationCallBack {
        fun turnedOn()
        fun turnedOff()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (LocationManagerCompat.isLocationEnabled(locationManager)) {
            locationCallBack.turnedOn()
        } else {
            locationCallBack.turnedOff()
        }
    }
}
