/*
 * Base class for SDK auth clients that keeps a context and exposes the app name, app domain and
 * client id as SDK value types. Subclasses supply the login or logout action and create the SDK
 * instance.
 */
package com.android.losanna.ui.zalririx.library.auth

import android.content.Context

import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName

abstract class ZalririxSdkAuthClient(val context: Context) {

    /**
     * A getter, so each read builds a new AppName; require throws IllegalArgumentException with
     * the given message if the string is blank.
     */
    val appName: AppName
        get() {
            val name = "app_tl"
            require(name.isNotBlank()) {
                "Make sure to update sdk_app_name in strings.xml"
            }

            return AppName.of(name)
        }

    val appDomain: AppDomain
        get() {
            val domain = "tl-app"
            require(domain.isNotBlank()) {
                "Make sure to update sdk_app_domain in strings.xml"
            }

            return AppDomain.of(domain)
        }

    /**
     * Same pattern as appName: a blank id makes require throw before ClientId is built.
     */
    val clientId: ClientId
        get() {
            val id = "YOUR_ZALRIRIX_CLIENT_ID"
            require(id.isNotBlank()) {
                "Make sure to update zalririx_client_id in strings.xml"
            }

            return ClientId(id)
        }

    /**
     * Subclasses decide here whether to start a login or a logout.
     */
    abstract fun initiateLoginOrLogout()

    /**
     * returns a [ZalririxSdk] instance
     *
     * @return [ZalririxSdk] instance
     */
    abstract fun initSdk(context: Context): ZalririxSdk
}
