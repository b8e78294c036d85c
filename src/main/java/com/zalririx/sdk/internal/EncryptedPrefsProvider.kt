/*
 * Provides the SDK's encrypted SharedPreferences and recovers from a broken key or file by wiping
 * both and trying again. getPreferences first checks the Android keystore for the master key alias
 * and removes the stored prefs file if the alias is missing. It then tries to build the encrypted
 * preferences up to three times. After the first and second failed attempts, the master key and
 * the file are deleted so the next attempt starts over. All of this runs under one lock, so
 * concurrent callers never interleave these steps.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.KeyStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal object EncryptedPrefsProvider {

    private val lock = Any()

    private fun createEncryptedPreferences(context: Context): SharedPreferences {
        val masterKey = MasterKey.Builder(context, "ZalririxSDK")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        return EncryptedSharedPreferences.create(
            context,
            "zalririx_sdk_encrypted_shared_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun deleteEncryptedPrefsFile(context: Context) {
        val prefFile =
            File(context.applicationInfo.dataDir, "shared_prefs/zalririx_sdk_encrypted_shared_prefs.xml")
        if (prefFile.exists() && prefFile.delete()) {
            Log.i("EncryptedSharedPref", "Deleted zalririx_sdk_encrypted_shared_prefs.xml")
        }
    }

    private fun resetPreferencesInternal(context: Context) {
        runBlocking { delay(100) } // short pause before deleting the key and the file
        deleteMasterKey()
        deleteEncryptedPrefsFile(context)
    }

    fun getPreferences(context: Context): SharedPreferences = synchronized(lock) {

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // A prefs file left behind without its master key is removed before creation runs again.
        if (!keyStore.containsAlias("ZalririxSDK")) {
            deleteEncryptedPrefsFile(context)
        }

        // With times = 3, the first two failures each trigger a full reset. A third failure
        // reaches the caller.
        retryOnFailure(
            3,
            onFailure = { resetPreferencesInternal(context) },
            block = { createEncryptedPreferences(context) })

    }

    private fun deleteMasterKey() {
        // A failure here is only logged, so the reset still goes on to delete the file.
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry("ZalririxSDK")
        } catch (e: Exception) {
            Log.e("EncryptedSharedPref", "Failed to delete master key", e)
        }
    }

    /**
     * Worked case: attempts 1 and 2 call onFailure and loop again when they throw, while a throw
     * on the last attempt is rethrown without calling onFailure. With times of 0 or 1 there is a
     * single attempt and no onFailure.
     */
    private fun <T> retryOnFailure(times: Int, onFailure: (e: Throwable) -> Unit, block: () -> T): T {
        var attempt = 1
        while (true) {
            try {
                return block()
            } catch (e: Throwable) {
                if (attempt >= times) throw e
                onFailure(e)
                attempt++
            }
        }
    }
}
