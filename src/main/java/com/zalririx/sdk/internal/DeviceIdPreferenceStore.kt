/*
 * Keeps the device id reported through onIdentified in shared preferences under one fixed key, and
 * getId reads it back, returning null until one is stored.
 */
package com.zalririx.sdk.internal

import android.content.SharedPreferences

class DeviceIdPreferenceStore(private val sharedPreferences: SharedPreferences) : IdentifiedListener {

    override fun onIdentified(id: String?) {
        sharedPreferences.edit().apply {
            putString(DEVICE_ID_KEY, id)
            apply()
        }
    }

    override fun getId(): String? =
        sharedPreferences.getString(DEVICE_ID_KEY, null)

    companion object {
        private const val DEVICE_ID_KEY = "zalririx-sdk-deviceId"
    }
}
