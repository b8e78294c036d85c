/*
 * Base for the checkers. permissionGranted compares ActivityCompat's self-permission result with
 * PERMISSION_GRANTED, so any other result counts as not granted.
 */
package com.zalririx.sdk.api.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

open class PermissionChecker(private val context: Context) {

    fun permissionGranted(permission: String): Boolean =
        ActivityCompat.checkSelfPermission(
            context,
            permission,
        ) == PackageManager.PERMISSION_GRANTED
}
