/*
 * Reports whether activity recognition is granted. It checks the platform permission when the
 * version check reports Q or later, and the Play services permission string on older devices.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.content.Context

class ActivityPermissionChecker(context: Context) : PermissionChecker(context) {
    fun hasActivityPermission(): Boolean =
        if (AndroidVersionChecker.deviceRunsAtLeastAndroidQ()) {
            permissionGranted(Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            permissionGranted(ACTIVITY_RECOGNITION_GMS)
        }

    companion object {
        const val ACTIVITY_RECOGNITION_GMS = "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    }
}
