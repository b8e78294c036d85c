@file:JvmName("Context_useAccessTokenAuthStyleKt")

package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.AuthorizationTokenNotifier
import com.zalririx.sdk.internal.OpenIdConnectTokenStorage
import com.zalririx.sdk.internal.PreferencesHolder
import com.zalririx.sdk.internal.TokenStorageImpl

/**
 * Helper function to decide which authorization style to use by default: true when an old token is stored
 * but no OIDC token is.
 * Use the full constructor for [ZalririxSdkBuilder] for absolute control.
 */
internal fun Context.useAccessTokenAuthStyle(): Boolean {
    // Both storages share this one preferences provider, so they read the same stored preferences.
    val preferencesProvider = PreferencesHolder(this)
    val oldTokenStorage = TokenStorageImpl(preferencesProvider)
    val oidcTokenStorage: AuthorizationTokenNotifier = OpenIdConnectTokenStorage(preferencesProvider)

    // The old style applies only when an old token exists and no OIDC token does; once an OIDC
    // token is stored, it takes precedence.
    return oldTokenStorage.token != null && oidcTokenStorage.token == null
}
