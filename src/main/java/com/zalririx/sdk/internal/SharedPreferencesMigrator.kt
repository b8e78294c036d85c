package com.zalririx.sdk.internal

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager

/**
 * Data stored in the default shared preferences
 *  is transferred to the new location: encrypted shared preferences
 */
internal object SharedPreferencesMigrator {
  /**
   * migrates old default preferences
   * into encrypted SharedPreferences
   */
  fun migrateIfNeeded(context: Context) {
    migrate(context)
  }

  private val stringKeys: List<String> = listOf(
    "ZALRIRIX_SDK_APP_NAME",
    "ZALRIRIX_SDK_API_URL",
    "ZALRIRIX_SDK_APP_DOMAIN",
    "ZALRIRIX_SDK_AUTHENTICATION_STYLE",
    "ZALRIRIX_SDK_CUSTOM_HEADERS",
    "com.zalririx.sdk.oidc.scope",
    "com.zalririx.sdk.oidc.type",
    "zalririx-sdk-deviceId"
  )
  private val longKeys: List<String> = listOf(
    "com.zalririx.sdk.oidc.expiresAtEpochMilli",
    "zalririx-sdk-token_expire"
  )
  private val encryptedKeys = listOf("com.zalririx.sdk.oidc.access",
    "com.zalririx.sdk.oidc.refresh",
    "com.zalririx.sdk.auth-token-enc"
  )

  /**
   * Lazy, so the key store is only used when an old encrypted value is actually present.
   */
  private val decryptorLazy = lazy { KeyStoreDecryptor() }
  private val decryptor get() = decryptorLazy.value

  fun migrate(context: Context) {
    val previousDefaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // ZALRIRIX_SDK_APP_NAME is the marker for old data. Without it nothing is migrated, and because
    // the keys are removed below, later calls return here.
    if (!previousDefaultSharedPreferences.contains("ZALRIRIX_SDK_APP_NAME")) {
      return
    }
    val newEncryptedPrefs = EncryptedPrefsProvider.getPreferences(context)

    with(newEncryptedPrefs.edit()) {
        stringKeys.forEach { k ->
          if (previousDefaultSharedPreferences.contains(k))
            putString(k, previousDefaultSharedPreferences.getString(k, null))
        }
        longKeys.forEach { k ->
          if (previousDefaultSharedPreferences.contains(k))
            putLong(k, previousDefaultSharedPreferences.getLong(k, 0))
        }
        // these values were stored encrypted and are decrypted before being moved
        encryptedKeys.forEach { k ->
          val encValue = previousDefaultSharedPreferences.getString(k, null)

          // Only keys holding a non-null string are decrypted. If one fails, it is logged and not
          // copied, while the other keys are still copied.
          if (encValue != null && previousDefaultSharedPreferences.contains(k)) {
            try {
              putString(k, decryptor.decrypt(encValue))
            } catch (ex: Exception) {
              Log.e("SharedPreferencesMigV1", "Error decrypting")
            }
         }
        }
        // The copy into the new location is applied before the old keys are removed.
        apply()
    }

    // remove keys from previous location
    with(previousDefaultSharedPreferences.edit()) {
      (stringKeys + encryptedKeys + longKeys).forEach { e -> remove(e) }
      apply()
    }
  }
}
