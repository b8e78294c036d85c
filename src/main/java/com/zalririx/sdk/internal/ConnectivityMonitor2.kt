/*
 * Reports the device's network state: a broadcast receiver forwards the mobile network operator to
 * one caller-supplied callback on each connectivity or airplane-mode broadcast, while getters read
 * the connection type, radio technology and airplane mode on demand. startListening installs the
 * callback and registers the receiver; stopListening unregisters it and puts a no-op callback
 * back.
 */
package com.zalririx.sdk.internal

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.zalririx.sdk.internal.domains.ConnectivityEvent

internal class ConnectivityMonitor2(private val context: Context) {

  companion object {
    private const val TAG = "j2"
  }

  /**
   * Kept in a field so the receiver, built once, always calls whichever callback startListening
   * installed last.
   */
  private var onNetworkChange: (String?) -> Unit = {}

  private val receiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      onNetworkChange(getTelephonyManager(context)?.networkOperator)
    }
  }

  /**
   * An unset setting reads as the default 0, so it counts as off.
   */
  val isAirplaneModeOn get() =
    Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0

  fun stopListening() {
    try {
      context.unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
      // Android throws this when the receiver is not registered, e.g. stopListening called twice
      // or before startListening.
      Log.d(TAG, "unable to unregister receiver")
    }
    // Reset so a broadcast arriving after stopping no longer reaches the old callback.
    onNetworkChange = {}
  }

  @Suppress("DEPRECATION")
  fun startListening(function: (String?) -> Unit) {
    onNetworkChange = function
    context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    context.registerReceiver(receiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
  }

  @Suppress("DEPRECATION")
  val connection: ConnectivityEvent.Connection get() =
    getConnectivityManager(context)
      ?.activeNetworkInfo
      ?.takeIf { it.isConnectedOrConnecting }
      ?.let {
        // Only connected or connecting networks reach this point; no active network or a
        // disconnected one yields none.
        when (it.type) {
          ConnectivityManager.TYPE_MOBILE -> ConnectivityEvent.Connection.cellular
          ConnectivityManager.TYPE_WIFI -> ConnectivityEvent.Connection.wifi
          else -> ConnectivityEvent.Connection.other
        }
      } ?: ConnectivityEvent.Connection.none

  val radioAccessTechnology: ConnectivityEvent.RadioAccessTechnology get() {
    // Reading allCellInfo needs fine location permission, so without it the answer is unknown and
    // no cells are queried.
    if (ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED) return ConnectivityEvent.RadioAccessTechnology.unknown

    val manager = getTelephonyManager(context)
    // Takes the first cell whose type is recognised, e.g. an unrecognised cell followed by an LTE
    // cell gives rat_4g; an empty or null list gives unknown.
    return manager?.allCellInfo
      ?.firstNotNullOfOrNull { info ->
        when (info) {
          is CellInfoLte -> ConnectivityEvent.RadioAccessTechnology.rat_4g
          is CellInfoWcdma -> ConnectivityEvent.RadioAccessTechnology.rat_3g
          is CellInfoGsm -> ConnectivityEvent.RadioAccessTechnology.rat_2g
          is CellInfoCdma -> ConnectivityEvent.RadioAccessTechnology.rat_2g
          else -> null
        }
      }
      ?: ConnectivityEvent.RadioAccessTechnology.unknown
  }

  private fun getTelephonyManager(context: Context): TelephonyManager? =
    context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

  private fun getConnectivityManager(context: Context): ConnectivityManager? =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
}
