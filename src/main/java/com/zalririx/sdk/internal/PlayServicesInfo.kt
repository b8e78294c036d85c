/*
 * Reads version data for the com.google.android.gms package once, at construction.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

/**
 * Version code and version name of the installed Google Play services package.
 */
class PlayServicesInfo(context: Context) {
    val versionCode: Long
    val versionName: String

    init {
        var pi: PackageInfo? = null
        try {
            pi = context.packageManager.getPackageInfo("com.google.android.gms", 0)
        } catch (ignored: Exception) {
        }
        // Any lookup failure leaves pi null, giving versionCode -1 and versionName "NA". A package
        // with no version name also yields "NA".
        versionCode = if (pi != null) PackageInfoCompat.getLongVersionCode(pi) else -1
        versionName = pi?.versionName ?: "NA"
    }
}
