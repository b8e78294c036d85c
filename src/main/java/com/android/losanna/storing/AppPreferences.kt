/*
 * Holds a plain and an encrypted SharedPreferences in process-wide fields. Both stay null until
 * init runs with a Context, so callers must call init first.
 */
package com.android.losanna.storing

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object AppPreferences {

    var pref: SharedPreferences? = null
    var encryptedPref: SharedPreferences? = null

    fun init(context: Context) {
        pref = context.getSharedPreferences("com.android.losanna", Context.MODE_PRIVATE)
        // The master key lives in the Android Keystore under the default alias and uses
        // AES256-GCM.
        val masterKeyAlias = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Keys are encrypted deterministically with AES256-SIV so lookups by name still match;
        // values use AES256-GCM.
        encryptedPref = EncryptedSharedPreferences.create(
            context,
            "com.android.losanna",
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
