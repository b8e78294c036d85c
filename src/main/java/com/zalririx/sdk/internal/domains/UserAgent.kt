/*
 * Builds a user-agent string from the app's package version, a scrubbed product name and device
 * build fields, and keeps the scrubbed name beside it; the private constructor means instances
 * come only from of().
 */
package com.zalririx.sdk.internal.domains

import android.content.Context
import android.os.Build

class UserAgent private constructor(val value: String, val appName: String) {
    companion object {
        fun of(context: Context, appName: String): UserAgent {
            // Any failure reading package info falls back to version 0.0.0 and code 0, and a null
            // versionName alone becomes 0.0.0.
            val (versionName, versionCode) = runCatching {
                context.packageManager.getPackageInfo(context.packageName, 0).let {
                    Pair(
                        it.versionName?.let { v -> UserAgentProductScrubber.scrub(v) } ?: "0.0.0",
                        "${it.versionCode}"
                    )
                }
            }.getOrDefault(Pair("0.0.0", "0"))

            val productName = UserAgentProductScrubber.scrub(appName)

            val mManufacturer = Build.MANUFACTURER
            // The manufacturer is put in front of the model unless the model already starts with
            // it, so manufacturer M and model Z9 give "M Z9".
            val deviceVariant = Build.MODEL.let { model ->
                model?.takeIf { it.startsWith(mManufacturer) } ?: "$mManufacturer $model"
            }.let {
                UserAgentCommentScrubber.scrub(it)
            }
            return UserAgent(
                "$productName/$versionName " +
                        "(os=android/${Build.VERSION.RELEASE}" +
                        ";dev=${deviceVariant}" +
                        ";build=${versionCode}) " +
                        "ZalririxSDK/33.1.3 " +
                        "(build=1)",
                productName
            )
        }
    }
}
