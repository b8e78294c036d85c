@file:JvmName("ZalririxSdkBuilderKt")

package com.zalririx.sdk.api

import android.content.Context
import com.zalririx.sdk.internal.PreferencesHolder

/**
 * This function is an alternative way to construct a [ZalririxSdk] instance during the start-up of your application.
 * In addition to the default required [ZalririxSdkBuilder.context], you may set other properties in the `init` block:
 *
 * ```
 * val sdkBuilder = Application().let {
 *     zalririxSdkBuilder(it) {
 *         appDomain(...)
 *         appName(...)
 *         ...
 *     }
 * }
 * ```
 *
 * @param context the context passed to the builder, also used for its shared preferences
 *
 * @param init a block on the created builder object. It returns nothing, but can be used to extend the initialization with the allowed parameters to configure the SDK
 */
fun zalririxSdkBuilder(
    context: Context,
    init: ZalririxSdkBuilder.() -> Unit
) = ZalririxSdkBuilder(
    context,
    sharedPreferencesProvider = PreferencesHolder(context)
).apply {
    // The block runs after the builder already holds the context and preferences provider, so its
    // setters can override them. The builder is returned unbuilt; build() must still be called.
    init()
}
