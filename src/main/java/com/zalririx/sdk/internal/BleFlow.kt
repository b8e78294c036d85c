/*
 * Turns Bluetooth LE scan results into a shared flow of parsed beacons. Because shareIn uses
 * WhileSubscribed, the scan starts when the first collector subscribes and stops when the last one
 * leaves. Each start first refreshes the Bluetooth warnings. If any warning is set, or no scanner
 * is available, the scanner is null: the flow stays open but emits nothing until it is restarted.
 */
package com.zalririx.sdk.internal

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

/**
 * The beacons around the device, from a Bluetooth LE scan that runs while someone collects them.
 * The Bluetooth warnings follow what the scan needs: missing permissions, Bluetooth switched off.
 */
internal class BleFlow(
    private val context: Context,
    sdkScope: CoroutineScope,
    private val bluetoothPermissionChecker: BluetoothPermissionChecker,
    private val warningManager: ObservableWarnings,
) {
    private val beacons: SharedFlow<Beacon> = callbackFlow {
        val scanner = if (refreshWarnings()) {
            (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.bluetoothLeScanner
        } else {
            null
        }
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Results the parser rejects are dropped; trySend does not suspend the scan
                // callback, and a beacon it cannot send is lost.
                BeaconScanParser.parse(result)?.let { trySend(it) }
            }
        }
        startScan(scanner, callback)
        // awaitClose keeps the producer alive until collection stops, then stops the same callback
        // that was started.
        awaitClose { stopScan(scanner, callback) }
    }.shareIn(sdkScope, SharingStarted.WhileSubscribed())

    fun getFlow(): SharedFlow<Beacon> = beacons

    /**
     * Sets the Bluetooth warnings from the current permissions and Bluetooth state; true when a
     * scan can run.
     */
    private fun refreshWarnings(): Boolean {
        val missingPermissions = bluetoothPermissionChecker.missingPermissions()
        val bluetoothEnabled = bluetoothPermissionChecker.isBluetoothEnabled()
        // Earlier Bluetooth warnings are removed first, so a problem that was fixed no longer
        // shows and only the current ones are added.
        warningManager.removeWarnings(
            warningManager.warnings.filter {
                it is JourneyTracking.Warning.BluetoothMissingPermissions || it is JourneyTracking.Warning.BluetoothDisabled
            }.toSet()
        )
        val warnings = mutableSetOf<JourneyTracking.Warning>()
        if (missingPermissions.isNotEmpty()) {
            // The warning carries a callback that runs this check again; the returned flag is
            // ignored there.
            warnings += JourneyTracking.Warning.BluetoothMissingPermissions(missingPermissions) { refreshWarnings() }
        }
        if (!bluetoothEnabled) {
            warnings += JourneyTracking.Warning.BluetoothDisabled
        }
        warningManager.addWarnings(warnings)
        return warnings.isEmpty()
    }

    /**
     * The lint check is silenced; a scanner exists here only when refreshWarnings found no missing
     * permission.
     */
    @SuppressLint("MissingPermission")
    private fun startScan(scanner: android.bluetooth.le.BluetoothLeScanner?, callback: ScanCallback) {
        scanner?.startScan(callback)
    }

    @SuppressLint("MissingPermission")
    private fun stopScan(scanner: android.bluetooth.le.BluetoothLeScanner?, callback: ScanCallback) {
        scanner?.stopScan(callback)
    }
}
