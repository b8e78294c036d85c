/*
 * Builds a snapshot of the device's power, screen-lock and app-standby state as an analytics data
 * event, stamped with the tracker's clock. Subclasses decide when to call buildIdleEvent with the
 * observer type and triggering intent action. The optional DataEventHandler is only stored here:
 * setListener sets it, getListener reads it and clearListener drops it, and subclasses may
 * override the set and clear steps.
 */
package com.zalririx.sdk.internal

import android.app.KeyguardManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.zalririx.sdk.internal.domains.DataEvent
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal abstract class IdleAnalytics(
    private val serverClock: TrackerController,
) {

    private var listener: DataEventHandler? = null

    fun getListener(): DataEventHandler? = listener

    open fun setListener(listener: DataEventHandler) {
        this.listener = listener
    }

    fun buildIdleEvent(
        context: Context,
        observerType: String,
        intentAction: String?,
    ): DataEvent {
        // The casts assume each service exists; a null from getSystemService makes the cast throw.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

        val data = buildJsonObject {
            put("observerType", observerType)
            // A null action is written as JSON null.
            put("intentAction", stripIntentPrefix(intentAction))

            // Batterie / Gerät
            put("deviceIdleMode", powerManager.isDeviceIdleMode)
            put("ignoringBatteryOptimizations", powerManager.isIgnoringBatteryOptimizations(context.packageName))

            // Screen
            put("interactive", powerManager.isInteractive)
            put("keyguardLocked", keyguardManager.isKeyguardLocked)

            // locationPowerSaveMode and appStandbyBucket need API 28, so on older devices those
            // two keys are absent from the data.
            if (isAtLeastApi28()) {
                put("locationPowerSaveMode", describeLocationPowerSaveMode(powerManager.locationPowerSaveMode))
                put("appStandbyBucket", standbyBucketName(usageStatsManager.appStandbyBucket))
            }
        }
        return DataEvent(
            subtype = "idleAnalytics",
            data = data,
            source = TrackingEventSource.APP,
            timestamp = serverClock.currentTime()
        )
    }

    /**
     * Maps known location power-save modes to readable names; any other code falls back to its
     * decimal string.
     */
    private fun describeLocationPowerSaveMode(mode: Int): String = when (mode) {
        PowerManager.LOCATION_MODE_NO_CHANGE -> "NO_CHANGE"
        PowerManager.LOCATION_MODE_GPS_DISABLED_WHEN_SCREEN_OFF -> "GPS_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_ALL_DISABLED_WHEN_SCREEN_OFF -> "ALL_DISABLED_WHEN_SCREEN_OFF"
        PowerManager.LOCATION_MODE_FOREGROUND_ONLY -> "FOREGROUND_ONLY"
        PowerManager.LOCATION_MODE_THROTTLE_REQUESTS_WHEN_SCREEN_OFF -> "THROTTLE_REQUESTS_WHEN_SCREEN_OFF"
        else -> mode.toString()
    }

    /**
     * Same pattern for standby buckets: an unlisted bucket value is reported as its decimal
     * string.
     */
    fun standbyBucketName(bucket: Int): String {
        return when (bucket) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE          -> "STANDBY_BUCKET_ACTIVE"
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET     -> "STANDBY_BUCKET_WORKING_SET"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT        -> "STANDBY_BUCKET_FREQUENT"
            UsageStatsManager.STANDBY_BUCKET_RARE            -> "STANDBY_BUCKET_RARE"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED      -> "STANDBY_BUCKET_RESTRICTED"
            else -> bucket.toString()
        }
    }

    open fun clearListener() {
        listener = null
    }

    /**
     * Removes the two common action prefixes in turn, e.g. "android.intent.action.SCREEN_OFF"
     * becomes "SCREEN_OFF"; other strings pass unchanged and null stays null.
     */
    private fun stripIntentPrefix(action: String?): String? {
        return action?.removePrefix("android.intent.action.")?.removePrefix("android.os.action.")
    }

    companion object {
        /**
         * Build.VERSION_CODES.P is API 28.
         */
        fun isAtLeastApi28(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        }
    }
}
