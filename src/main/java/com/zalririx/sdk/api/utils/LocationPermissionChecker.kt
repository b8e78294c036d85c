/*
 * Classifies the app's location access as NONE, COARSE or FINE from the two platform location
 * grants, and reports whether the GPS provider is on. The deprecated single-permission checks
 * still feed that classification.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context
import android.location.LocationManager

class LocationPermissionChecker(context: Context) : PermissionChecker(context) {
    enum class LocationPermission {
        NONE,
        COARSE,
        FINE,
    }

    private fun hasFineAndCoarseLocationPermission(): Boolean =
        hasFineLocationPermission() && hasCoarseLocationPermission()

    fun hasAllLocationPermissions(): Boolean = hasFineAndCoarseLocationPermission()

    @Deprecated(
        message = "Use locationPermission() instead",
        replaceWith = ReplaceWith("locationPermission() == LocationPermission.COARSE"),
    )
    fun hasCoarseLocationPermission(): Boolean =
        permissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    @Deprecated(
        message = "Use locationPermission() instead",
    )
    fun hasFineLocationPermission(): Boolean =
        permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * The safe cast leaves this null if the service is not a LocationManager.
     */
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    /**
     * Returns false both when the manager is null and when GPS is off.
     */
    fun isLocationManagerEnabled(): Boolean =
        locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

    fun locationPermission(): LocationPermission =
        when {
            // FINE needs both grants, so a fine grant without coarse falls through to NONE, while
            // coarse alone gives COARSE.
            hasAllLocationPermissions() -> LocationPermission.FINE

            hasCoarseLocationPermission() -> LocationPermission.COARSE

            else -> LocationPermission.NONE
        }
}
