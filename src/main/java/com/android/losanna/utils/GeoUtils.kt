/*
 * Manages location access for one fragment: checking and requesting fine and coarse permission,
 * asking the user to turn on the device location setting, and reading the position from the fused
 * location client. The init block registers two activity result launchers on the fragment, may
 * register a receiver for location mode changes, and creates the client; changeFragment registers
 * the launchers again on another fragment. Permission results, settings results and mode-change
 * broadcasts all report through listenerPermissionGeo. Fixes from getLastLocation and
 * startUserLocation update userLocation and call listenerCurrentLocationGeo and
 * listenerGeoNoDefault. When permission or the device switch is missing, userLocation falls back
 * to a fixed default point.
 */
package com.android.losanna.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.losanna.storing.AppPreferences
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import standin.playservices.fusedLocationClient
import standin.playservices.settingsClient

/**
 * Wraps location permission, the device location switch and the fused location client for one
 * fragment. Build it while the fragment is attached and before it is started, because init calls
 * requireActivity and registers the activity result launchers.
 */
class GeoUtils(fragment: Fragment, isLocationDeviceToAsk: Boolean) {

    // Define a Default location if retrieve location is not available
    private val defaultLocation = LatLng(46.52093869023619, 6.630386800927243)

    /**
     * Starts at the default and is overwritten by each fix, so currentUserLocation never returns
     * null.
     */
    private var userLocation = defaultLocation
    /**
     * Every permission check, launcher registration and context lookup goes through this fragment,
     * so it must be the one currently attached; set in init and replaced by changeFragment.
     */
    private var fragmentGeo: Fragment

    // Initialize broadcastReceiver. When user toggle location on or off
    // listenerPermissionGeo is notified via this broadcast
    private var broadcastReceiver: GPSCheck? = null

    // Define listener
    var listenerGeoNoDefault: ((LatLng?) -> Unit)? = null
    /**
     * Receives true only when both permissions are granted and location is on; a denial, a
     * cancelled settings dialog or a mode change that leaves either one missing passes false.
     */
    var listenerPermissionGeo: ((Boolean) -> Unit)? = null
    /**
     * Receives the real fix, or the default point when getLastLocation finds permission or the
     * location switch missing.
     */
    var listenerCurrentLocationGeo: ((LatLng) -> Unit)? = null
    /**
     * Stored copy of the constructor flag; init reads the parameter, not this field, to decide on
     * the receiver.
     */
    var isLocationDeviceToAskGeo = isLocationDeviceToAsk

    fun currentUserLocation(): LatLng {
        return userLocation
    }

    /**
     * Moves this helper to another fragment; the instance kept in the shared card view model is
     * reused by each screen that shows it. Call it before that fragment is started, because it
     * registers the activity result launchers with it. The fragment it already serves keeps the
     * launchers it registered.
     */
    fun changeFragment(fragment: Fragment) {
        // Skipping the same fragment keeps a repeated call from registering duplicate launchers on
        // it.
        if (fragment === fragmentGeo) return
        fragmentGeo = fragment
        // Both launchers are rebuilt on the new fragment, and their callbacks still report through
        // this instance's listeners.
        resultCode = resultCodeForLocationPermission()
        requestPermissionLauncher = permissionLauncherForGeo()
    }

    /**
     * Launches the permission request only when permission is missing, GEO_PREF still allows
     * asking and the user has accepted the disclosure. A denial clears GEO_PREF, so after one the
     * request is not launched again from here.
     */
    fun checkPermissionForGeo() {
        val canAskGeo = isGeoPref()
        val isDisclosureUserAccepted =
            AppPreferences.pref?.getBoolean("disclosure_user_accepted", false)
        if (!isPermissionForGeoGranted() && canAskGeo) {
            if (isDisclosureUserAccepted!!) askPermissionForGeo()
        }
    }

    private fun isGeoPref(): Boolean {
        // Defaults to true when the key was never written, but to false when preferences are not
        // loaded.
        return AppPreferences.pref?.getBoolean(GEO_PREF, true) ?: false
    }

    private val GEO_PREF: String = "GEO_PREF"

    /**
     * Handles the settings resolution launched from showDialogForLocationPermission. On RESULT_OK
     * it rechecks both permission and the switch instead of passing true, because turning location
     * on does not grant permission.
     */
    private fun resultCodeForLocationPermission() =
        fragmentGeo.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                listenerPermissionGeo?.invoke(isAllPermissionForLocalizationGranted())
            } else {
                // Handle turn location off
                listenerPermissionGeo?.invoke(false)
            }
        }


    var resultCode: ActivityResultLauncher<IntentSenderRequest>? = null


    private fun permissionLauncherForGeo() =
            fragmentGeo.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions: Map<String, Boolean> ->
                for (entry in permissions.entries) {
                    when (entry.key) {
                        Manifest.permission.ACCESS_FINE_LOCATION -> {
                            if (entry.value) {
                                Log.i(TAG, "permission granted");
                                listenerPermissionGeo?.invoke(isAllPermissionForLocalizationGranted())
                            } else {
                                Log.i(TAG, "permission denied");
                                listenerPermissionGeo?.invoke(false)
                                // A denial turns off future automatic requests, because
                                // checkPermissionForGeo reads GEO_PREF before asking.
                                AppPreferences.pref?.edit()?.putBoolean(GEO_PREF, false)?.apply()
                            }
                        }
                    }
                }

            }

    private var requestPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Both permissions are requested together; the answer arrives later in the callback built by
     * permissionLauncherForGeo.
     */
    private fun askPermissionForGeo() {
        requestPermissionLauncher?.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )

    }


    /**
     * Created in init and created again by startUserLocation. The same callback object is passed
     * to every update request so that it can be removed later.
     */
    var mFusedLocationClient: FusedLocationProviderClient?
    private val mLocationCallback = object : LocationCallback() {
        // Each batch uses only its most recent location; a batch without one leaves userLocation
        // unchanged and calls no listener.
        override fun onLocationResult(locationResult: LocationResult) {

            val lastLocation = locationResult.lastLocation
            lastLocation?.let {
                userLocation = LatLng(lastLocation.latitude, lastLocation.longitude)
                listenerCurrentLocationGeo?.invoke(userLocation)
                listenerGeoNoDefault?.invoke(userLocation)
            }

        }
    }

    /**
     * Stops updates when the fragment that started them is destroyed.
     */
    private val locationUpdatesObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        }
    }

    private fun isLocationEnableOnDevice(): Boolean {
        // Returns false for a detached fragment, where requireContext would throw.
        return if (fragmentGeo.isAdded) {
            val locationManager =
                fragmentGeo.requireContext()
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // isLocationEnabled exists from API 28; older versions check only the GPS provider, so
            // network-only location counts as off there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
        } else {
            false
        }

    }

    fun getLastLocation() {
        if (isAllPermissionForLocalizationGranted()) {
            Log.d(TAG, "getLastLocation() called")
            mFusedLocationClient?.setMockMode(false)
            mFusedLocationClient?.lastLocation?.addOnCompleteListener {
                Log.d(TAG, "getLastLocation() called with: task = $it")
                // Task.getResult throws when the task failed, so any exception is treated as
                // having no location.
                val location = try {
                    it.result
                } catch (e: Exception) {
                    // Exception is caused by location retrieval failure
                    null
                }
                // With no cached fix the default is stored silently and no listener runs.
                if (location == null) {
                    userLocation = defaultLocation
                } else {
                    userLocation = LatLng(location.latitude, location.longitude)
                    listenerCurrentLocationGeo?.invoke(userLocation)
                    listenerGeoNoDefault?.invoke(userLocation)
                }
            }
        } else {
            Log.d(TAG, "getLastLocation() called no gps")
            userLocation = defaultLocation
            listenerCurrentLocationGeo?.invoke(userLocation)
            // The no-default listener gets null so it can tell the fallback point from a real fix.
            listenerGeoNoDefault?.invoke(null)
        }
    }

    fun startUserLocation() {
        if (isAllPermissionForLocalizationGranted()) {
            val request = createLocationRequestGeo().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            // Removing the callback before the client is replaced keeps a repeated call from
            // leaving the earlier request still delivering updates.
            mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
            mFusedLocationClient =
                fusedLocationClient(fragmentGeo.requireActivity())
            mFusedLocationClient!!.requestLocationUpdates(
                request,
                mLocationCallback,
                Looper.myLooper()!!
            )
            // Lifecycle ignores an observer that is already added, so repeated starts leave one
            // observer.
            fragmentGeo.lifecycle.addObserver(locationUpdatesObserver)
        } else {
            // default location
            userLocation = defaultLocation
        }
    }

    /**
     * Requires both fine and coarse grants. The isAdded test comes first and && short-circuits, so
     * requireActivity is never reached on a detached fragment.
     */
    private fun isPermissionForGeoGranted(): Boolean {
        return fragmentGeo.isAdded && ContextCompat.checkSelfPermission(
            fragmentGeo.requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            fragmentGeo.requireActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both checks run before they are combined, so each one is logged even when the first is
     * false.
     */
    fun isAllPermissionForLocalizationGranted(): Boolean {
        val isPermissionForGeoGranted = isPermissionForGeoGranted()
        val isLocationEnableOnDevice = isLocationEnableOnDevice()
        Log.d(TAG, "isPermissionForGeoGranted $isPermissionForGeoGranted")
        Log.d(TAG, "isLocationEnableOnDevice $isLocationEnableOnDevice")
        return isPermissionForGeoGranted && isLocationEnableOnDevice
    }

    /**
     * With permission missing, the app's system settings page opens so the user can grant it;
     * otherwise only the location switch can still be off, so the settings dialog is shown.
     */
    fun openSettingsForGeoOrLocationPermission() {
        if (!isPermissionForGeoGranted()) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri =
                Uri.parse("package:" + fragmentGeo.context?.packageName.orEmpty())
            intent.data = uri
            fragmentGeo.activity?.startActivity(intent)
        } else {
            showDialogForLocationPermission()
        }
    }

    fun removeBroadcastReceiver() {
        fragmentGeo.requireActivity().unregisterReceiver(broadcastReceiver)
    }

    /**
     * Updates every 5000 ms, or as fast as every 1000 ms; the same request feeds both
     * startUserLocation and the settings check in showDialogForLocationPermission.
     */
    private fun createLocationRequestGeo(): LocationRequest {
        return LocationRequest.create().apply {
            interval = 5000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            maxWaitTime = 100
        }
    }

    private fun showDialogForLocationPermission() {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(createLocationRequestGeo())
        builder.setAlwaysShow(true)
        settingsClient(fragmentGeo.requireContext())
            .checkLocationSettings(builder.build()).apply {
                addOnSuccessListener {
                    // All location settings are satisfied.
                }
                // Only a resolvable failure can be fixed by the user. Its resolution goes through
                // resultCode, whose callback reports the outcome to listenerPermissionGeo; other
                // failures produce no callback.
                addOnFailureListener { exception ->
                    if (exception is ResolvableApiException) {
                        try {
                            // Cast to a resolvable exception.
                            val intentSenderRequest =
                                IntentSenderRequest.Builder(exception.resolution).build()
                            resultCode?.launch(intentSenderRequest)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignored
                        }
                    }
                }
            }
    }

    fun checkLocationChanged() {
        // Each call creates a new receiver and replaces the reference, so removeBroadcastReceiver
        // can unregister only the latest one.
        broadcastReceiver = GPSCheck(object : GPSCheck.LocationCallBack {
            override fun turnedOn() {
                Log.d("GeoUtils", "GpsReceiver is turned on")
                // Both directions recheck the full state instead of passing a fixed value, since
                // location turned on still needs permission.
                listenerPermissionGeo?.invoke(isAllPermissionForLocalizationGranted())
            }

            override fun turnedOff() {
                Log.d("GeoUtils", "GpsReceiver is turned off")
                listenerPermissionGeo?.invoke(isAllPermissionForLocalizationGranted())
            }
        })
        // Only broadcasters holding the permission named here can deliver to this receiver.
        fragmentGeo.requireActivity().registerReceiver(
            broadcastReceiver, IntentFilter("android.location.MODE_CHANGED"),
            "com.android.losanna.PERMISSION", null
        )
    }

    /**
     * Order matters: fragmentGeo must be set before the receiver and the client call
     * requireActivity, and the launchers must be registered before the fragment is started.
     */
    init {

        fragmentGeo = fragment
        if (isLocationDeviceToAsk) {
            checkLocationChanged()
        }
        mFusedLocationClient = fusedLocationClient(
            fragmentGeo.requireActivity()
        )

        resultCode = resultCodeForLocationPermission()
        requestPermissionLauncher = permissionLauncherForGeo()
    }

    companion object {
        const val TAG = "GeoUtils"
    }
}
