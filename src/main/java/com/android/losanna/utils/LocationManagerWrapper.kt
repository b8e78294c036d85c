/*
 * Keeps one process-wide fused location client and passes its last known location to a callback.
 * getInstance builds the object with double-checked locking on a volatile field, so the context
 * from the first call is the one kept.
 */
package com.android.losanna.utils

import android.content.Context
import android.location.Location
import android.util.Log
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import standin.playservices.fusedLocationClient

class LocationManagerWrapper private constructor(context: Context) {

    private val fusedLocationClient: FusedLocationProviderClient =
        fusedLocationClient(context)

    fun getLocation(callback: (Location) -> Unit) {
        Log.d(TAG, "getLocation() called")
        val locationResult = fusedLocationClient.lastLocation
        // The callback runs only for a non-null location; a null result or a failure produces no
        // call at all.
        locationResult.addOnSuccessListener { location: Location? ->
            if (location != null) {
                Log.d(TAG, "getLocation: $location")
                callback(location)
            }
        }.addOnFailureListener {

        }

    }

    companion object {
        @Volatile
        private var INSTANCE: LocationManagerWrapper? = null

        private const val TAG = "LocationManagerWrapper"

        /**
         * Later calls ignore their context argument and return the instance made by the first
         * call.
         */
        fun getInstance(context: Context): LocationManagerWrapper =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: LocationManagerWrapper(context).also { INSTANCE = it }
            }
    }
}
