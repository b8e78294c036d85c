/*
 * Gets one SharedPreferences instance from EncryptedPrefsProvider at construction and returns that
 * same instance on every preferences() call.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences

class PreferencesHolder(context: Context) : PreferencesProvider {

    private val preferences: SharedPreferences = EncryptedPrefsProvider.getPreferences(context)

    override fun preferences(): SharedPreferences {
        return preferences
    }

}
