package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.internal.ZalririxSdkFactory
import com.zalririx.sdk.internal.PreferencesProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.CustomHeaders
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters

/**
 * The builder to configure the SDK to be used by the application
 */
data class ZalririxSdkBuilder internal constructor(
    private var context: Context? = null,
    private var appDomain: AppDomain? = null,
    private var appName: AppName? = null,
    private var apiBaseUrl: ApiBaseUrl? = null,
    private var authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle(),
    private var customHeaders: CustomHeaders? = null,
    private var sharedPreferencesProvider: PreferencesProvider,
    private var quickStartStationLookup: Boolean = true
) {

    /**
     * Sets the Android context used by the SDK.
     */
    fun context(context: Context) {
        this.context = context
    }

    /**
     * Refer to AppDomain.kt and associated documentation.
     */
    fun appDomain(appDomain: AppDomain) {
        this.appDomain = appDomain

    }

    /**
     * Refer to AppName.kt and associated documentation.
     */
    fun appName(appName: AppName) {
        this.appName = appName
    }

    /**
     * Allows overriding the default endpoint.
     */
    fun apiBaseUrl(apiBaseUrl: ApiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl
    }

    /**
     * Allows overriding the default authorization header style.
     */
    fun authorizationStyle(authorizationStyle: AuthorizationStyle) {
        this.authorizationStyle = authorizationStyle
    }

    /**
     * Whether station lookup should start automatically.
     */
    fun quickStartStationLookup(quickStartStationLookup: Boolean) {
        this.quickStartStationLookup = quickStartStationLookup
    }

    /**
     * Builds a ZalririxSdk object to interact with the SDK
     */
    fun build(): ZalririxSdk {
        // Checks run in order: app domain, then app name, with context last. When several values
        // are missing, only the first is reported.
        val appDomain = appDomain ?: throw IllegalStateException("Missing App Domain")
        val appName = appName ?: throw IllegalStateException("Missing App Name")
        // Without an override, the built-in default endpoint is used; an override is passed on as
        // its URL string.
        val apiBaseUrl = apiBaseUrl?.url?.toString() ?: "https://api.transit-sdk.example/"
        // Copied into a new map; when no custom headers were given, an empty map is passed
        // instead.
        val customHeaders =  customHeaders?.customHeaders?.toMap() ?: mapOf()

        val parameters = ZalririxSdkParameters(appDomain, appName, apiBaseUrl, customHeaders, authorizationStyle, quickStartStationLookup)
        // Context is validated only here, after the parameters are assembled, so a missing context
        // fails after domain and name pass.
        return ZalririxSdkFactory.getOrCreateInstance(context ?: throw IllegalStateException("Missing context"), parameters)!!
    }
}
