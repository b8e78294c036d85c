/*
 * Context extensions for short and long toasts, and for deciding whether BLUETOOTH_SCAN still has
 * to be requested from the user.
 */
package com.android.losanna.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.widget.Toast
import com.zalririx.sdk.api.utils.PermissionChecker

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun Context.showToastMedium(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Context.needsToRequestBluetoothScanPermission(): Boolean {
    // True only if the device runs API 31 (S) or later and the app also targets S or later. For
    // example, an app targeting 30 on an API 33 device gets false and never asks.
    val appMustRequestBluetoothScanPermission =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && targetSdkVersion() >= Build.VERSION_CODES.S
    val needsToRequest =
        appMustRequestBluetoothScanPermission && !PermissionChecker(this).permissionGranted(
            Manifest.permission.BLUETOOTH_SCAN
        )
    println("needs to request: $needsToRequest")
    return needsToRequest
}

fun Context.targetSdkVersion(): Int {
    return this.applicationInfo.targetSdkVersion
}
