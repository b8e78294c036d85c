/*
 * Picks the SDK auth client from the sdk_auth_type string resource: only "OIDC" yields a client,
 * and any other value throws at call time.
 */
package com.android.losanna.ui.zalririx.library.auth

import android.app.Activity
import android.content.Context

import com.android.losanna.R

object SdkAuthClientFactory {
    fun getSdkAuthClient(context: Context, activity: Activity): ZalririxSdkAuthClient =
        when (context.getString(R.string.sdk_auth_type)) {
            "OIDC" -> OpenIdConnectSdkAuthClient(context)
            else -> {
                throw RuntimeException("Make sure to update sdk_auth_type in strings.xml")
            }
        }
}
