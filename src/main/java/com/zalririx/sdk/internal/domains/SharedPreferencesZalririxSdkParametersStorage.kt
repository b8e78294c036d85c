/*
 * Persists ZalririxSdkParameters in a SharedPreferences instance, one key per field, with
 * structured values stored as JSON text through ApiSerialization. save writes every field through
 * one editor and applies it asynchronously; load reads the fields back and fills defaults for
 * absent keys. The key names live in the companion constants, so save and load must keep using the
 * same ones. A failed load wipes the whole preferences store before rethrowing, so a following
 * load finds no stored keys.
 */
package com.zalririx.sdk.internal.domains

import android.content.SharedPreferences
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.internal.ApiSerialization
import com.zalririx.sdk.internal.AuthorizationStyleSerializer
import kotlinx.serialization.encodeToString

internal class SharedPreferencesZalririxSdkParametersStorage(private val sharedPreferences: SharedPreferences) :
    ZalririxSdkParametersStorage {

    /**
     * Load serialised parameters from the preferences storage.
     * If reading fails, the storage is cleared and the exception is rethrown.
     */
    override fun load(): ZalririxSdkParameters {
        try {
            prepare()

            val zalririxServerUrl = readServerUrl()
            val appDomain = AppDomain.of(sharedPreferences.getString(ZALRIRIX_APP_DOMAIN, "").orEmpty())
            val appName = AppName.of(sharedPreferences.getString(ZALRIRIX_APP_NAME, "").orEmpty())
            val serializedCustomHeaders = sharedPreferences.getString(ZALRIRIX_SDK_CUSTOM_HEADERS, null)
            // A missing key yields an empty CustomHeaders, and a stored JSON null also falls back
            // to it because the decode target is nullable.
            val customHeaders: CustomHeaders = serializedCustomHeaders
                ?.let { ApiSerialization.json.decodeFromString<CustomHeaders?>(it) }
                ?: CustomHeaders()
            val serializedAuthenticationStyle = sharedPreferences.getString(ZALRIRIX_SDK_AUTHENTICATION_STYLE, null)
            // An absent style falls back to PlainAuthorizationStyle; malformed JSON throws and
            // reaches the clearing catch below.
            val authorizationStyle: AuthorizationStyle = serializedAuthenticationStyle
                ?.let { ApiSerialization.json.decodeFromString(AuthorizationStyleSerializer, it) }
                ?: PlainAuthorizationStyle()
            // Defaults to true when the flag was never saved.
            val quickStartStationLookup: Boolean = sharedPreferences.getBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, true)

            return ZalririxSdkParameters(
                appDomain,
                appName,
                zalririxServerUrl,
                customHeaders.customHeaders,
                authorizationStyle,
                quickStartStationLookup,
            )
        } catch (e: Exception) {
            // commit() is synchronous, so the clearing finishes before the exception propagates to
            // the caller.
            sharedPreferences.edit().clear().commit()
            throw e
        }
    }

    /**
     * Save serialised parameters to storage. Using SharedPreferences#apply().
     */
    override fun save(parameters: ZalririxSdkParameters) {
        prepare()
        sharedPreferences.edit().apply {
            putString(ZALRIRIX_APP_NAME, parameters.appName.value)
            putString(ZALRIRIX_APP_DOMAIN, parameters.appDomain.value)
            putString(ZALRIRIX_SDK_API_URL, parameters.zalririxServerUrl)
            // For a rotating style the stored headers come from its initial token headers, so
            // parameters.customHeaders is ignored and load later returns those headers as the
            // custom headers.
            val customHeaders: Map<String, String> = when (val authorizationStyle = parameters.authorizationStyle) {
                is RotatingAuthorizationStyle -> authorizationStyle.initialTokenAndHeaders.headers
                else -> parameters.customHeaders
            }
            putString(ZALRIRIX_SDK_CUSTOM_HEADERS, ApiSerialization.json.encodeToString(CustomHeaders(customHeaders)))
            putString(
                ZALRIRIX_SDK_AUTHENTICATION_STYLE,
                ApiSerialization.json.encodeToString(AuthorizationStyleSerializer, parameters.authorizationStyle)
            )
            putBoolean(ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP, parameters.quickStartStationLookup)
            // apply() writes to disk asynchronously but updates the in-memory map at once, so a
            // load right after save in the same process sees the new values.
            apply()
        }
    }

    private fun prepare() {
    }

    private fun readServerUrl(): String {
        // Returns the stored URL, or a built-in default address when the key was never written.
        val readUrl = sharedPreferences.getString(ZALRIRIX_SDK_API_URL, null)
        if (readUrl == null) {
            return "https://api.zalririx.com/"
        }
        return readUrl
    }

    companion object {
        const val ZALRIRIX_APP_NAME = "ZALRIRIX_SDK_APP_NAME"
        const val ZALRIRIX_APP_DOMAIN = "ZALRIRIX_SDK_APP_DOMAIN"
        const val ZALRIRIX_SDK_API_URL = "ZALRIRIX_SDK_API_URL"
        const val ZALRIRIX_SDK_CUSTOM_HEADERS = "ZALRIRIX_SDK_CUSTOM_HEADERS"
        const val ZALRIRIX_SDK_AUTHENTICATION_STYLE = "ZALRIRIX_SDK_AUTHENTICATION_STYLE"
        const val ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP = "ZALRIRIX_SDK_QUICKSTART_STATION_LOOKUP"
    }
}
