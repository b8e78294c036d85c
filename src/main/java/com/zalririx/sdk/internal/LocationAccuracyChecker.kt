package com.zalririx.sdk.internal

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.util.Log
import com.zalririx.sdk.api.utils.AndroidVersionChecker

/**
 * Utility to check if the user location resolution is appropriate.
 *
 * Location mode values:
 * 0  - Location Mode turned off
 * 1  - Use GPS. DEVICE ONLY
 * 2  - Use Wi-Fi, mobile networks. BATTERY SAVING
 * 3  - Use GPS, Wi-Fi, Bluetooth and mobile networks. HIGH ACCURACY
 */
internal object LocationAccuracyChecker {

    private val TAG = "ka"

    @JvmSynthetic
    internal fun isAccuracyAppropriate(expectedProvider: String, context: Context): Boolean {
        var accuracyAppropriate = false

        if (AndroidVersionChecker.deviceRunsAtLeastAndroidP()) {
            val locationManager: LocationManager? = getLocationManager(context)
            accuracyAppropriate = locationManager?.isProviderEnabled(expectedProvider) ?: false
        } else {
            try {
                val mode =
                    Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                when (mode) {
                    Settings.Secure.LOCATION_MODE_OFF,
                    Settings.Secure.LOCATION_MODE_SENSORS_ONLY,
                    Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> {
                        // anything below high accuracy is not enough
                        Log.d(TAG, "isAccuracyAppropriate(): false | MODE => $mode")
                        accuracyAppropriate = false
                    }
                    Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> {
                        Log.d(TAG, "isAccuracyAppropriate(): true | MODE => $mode")
                        accuracyAppropriate = true
                    }
                    else -> {
                        // received an unknown value
                        Log.d(TAG, "isAccuracyAppropriate(): true default | MODE => $mode")
                        accuracyAppropriate = true
                    }
                }
            } catch (e: Settings.SettingNotFoundException) {
                // A missing setting also counts as appropriate, so the check only rejects the
                // known lower modes.
                accuracyAppropriate = true
                Log.e(TAG, "isAccuracyAppropriate(): error: ${e.message}", e)
            }
        }
        return accuracyAppropriate
    }


}
