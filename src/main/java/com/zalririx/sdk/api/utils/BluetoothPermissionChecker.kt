/*
 * Works out what a Bluetooth scan needs. missingPermissions lists fine location plus a scan
 * permission chosen by device and target API level, and keeps only those not yet granted.
 * hasBluetoothScanPermission is true only when that set is empty.
 */
package com.zalririx.sdk.api.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build

class BluetoothPermissionChecker(private val context: Context) : PermissionChecker(context) {
    private val targetSdkVersion: Int
        get() = context.applicationInfo.targetSdkVersion
    fun hasBluetoothScanPermission(): Boolean = missingPermissions().isEmpty()

    fun getContext() = context

    fun isBluetoothEnabled(): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            ?.isEnabled == true

    fun missingPermissions(): Set<String> = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        if (hasBluetoothScanApi31Use()) {
            Manifest.permission.BLUETOOTH_SCAN // for android 12 and up
        } else {
            Manifest.permission.BLUETOOTH_ADMIN // for android up to 11
        },
    )
        .filter { !permissionGranted(it) }
        .toSet()

    /**
     * Both levels must be 31 or higher. For example, an app targeting 30 on an API 33 device still
     * checks BLUETOOTH_ADMIN.
     */
    private fun hasBluetoothScanApi31Use(): Boolean =
        Build.VERSION.SDK_INT >= 31 && targetSdkVersion >= 31
}
