package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle

/**
 * Only appDomain, appName and zalririxServerUrl are required; others default to no headers, plain
 * authorization, quick station lookup enabled.
 */
internal data class ZalririxSdkParameters(
    val appDomain: AppDomain,
    val appName: AppName,
    val zalririxServerUrl: String,
    val customHeaders: Map<String, String> = mapOf(),
    val authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle(),
    val quickStartStationLookup: Boolean = true,
) {
    companion object {
        const val DEFAULT_PROD_API_URL = "https://api.transit-sdk.example/"
    }
}
