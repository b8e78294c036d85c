/*
 * Bridges Google Play services activity recognition to SDK listeners. The first listener added
 * through registerListener registers this receiver for a package-scoped broadcast action and asks
 * ActivityRecognitionClient to send results to a PendingIntent at a 5000 ms interval. Removing the
 * last listener, or calling onReset, undoes both steps. onReceive turns each result into one
 * ActivityEvent, stamped with the result time plus the TrackerController offset, and passes it to
 * every listener. Failures to request or remove updates reach listeners through onError.
 */
package com.zalririx.sdk.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityRecognitionResult

internal class ActivityRecognitionReceiver constructor(
    private val context: Context,
    private val activityRecognitionClient: ActivityRecognitionClient,
    private val serverClock: TrackerController,
    private val permissionChecker: ActivityPermissionChecker
) : BroadcastReceiver(), TrackingHandler {

    companion object {
        internal const val TAG = "d"
    }

    override fun getType(): SignalType =
        SignalType.ACTIVITY

    private val activityListeners: ArrayList<ActivityListener> = ArrayList()

    private fun hasPermission(): Boolean = permissionChecker.hasActivityPermission()


    /**
     * Registration and removal both build the intent here with the same action, package and
     * request code 0. That way the PendingIntent given to removeActivityUpdates matches the one
     * that was registered.
     */
    internal fun createActivityPendingIntent(): PendingIntent {
        val intent = Intent(ACTION_DETECTED_ACTIVITIES)
        intent.setPackage(context.packageName)
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE or
                PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
        return PendingIntent
            .getBroadcast(context, 0, intent, pendingFlags)
    }

    internal fun unregisterActivityUpdates() {
        // unregisterReceiver throws if the receiver isn't registered, for example on a second
        // call. That case is only logged, and the Play services removal still runs.
        try {
            context.unregisterReceiver(this)
        } catch (e: Exception) {
            Log.d(TAG, "Already unregistered")
        }

        activityRecognitionClient.removeActivityUpdates(
            createActivityPendingIntent()
        )
            .addOnSuccessListener(ActivityUpdatesRemovedLogger::onUpdatesRemoved)
            .addOnFailureListener(::onRemoveFailed)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val result = ActivityRecognitionResult.extractResult(intent)
        // extractResult returns null when the intent carries no recognition result, so other
        // broadcasts land in the else branch.
        if (result != null && result.probableActivities != null) {
            val probableActivities = result.probableActivities
            Log.i(getTag(), "activities detected")
            // For example, a result time of 1,000,000 ms with an offset of +250 ms gives an event
            // at 1,000,250 ms since the epoch.
            val event = ActivityEvent(
                TrackingEventSource.APP,
                SourcedTime(
                    SyncSource.OFFSET_SERVER_CLOCK,
                    Instant.ofEpochMilli(result.time).add(serverClock.getOffset())
                )
            )
            // Every probable activity goes into the same event, so one broadcast produces exactly
            // one event.
            for (i in probableActivities) {
                event.setActivity(i)
            }

            // Iterating a copy lets a listener register or unregister during its callback without
            // modifying the list being walked.
            ArrayList(activityListeners).forEach { it.onActivityEvent(event) }
        } else {
            Log.i(getTag(), "got broadcast but NO activities detected")
        }
    }

    internal fun registerActivityUpdates() {
        val filter = IntentFilter(ACTION_DETECTED_ACTIVITIES)
        // The receiver is registered before updates are requested, so it is already listening when
        // the first broadcast arrives.
        ContextCompat.registerReceiver(
            context, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )

        activityRecognitionClient.requestActivityUpdates(
            UPDATE_INTERVAL_IN_MILLISECONDS,
            createActivityPendingIntent()
        )
            .addOnSuccessListener(ActivityUpdatesEnabledLogger::onUpdatesEnabled)
            .addOnFailureListener(::onRequestFailed)
    }

    /**
     * Without activity permission the listener is dropped with only a warning. Duplicates are
     * ignored, and only the change from zero to one listener starts updates.
     */
    override fun registerListener(activityListener: ActivityListener) {
        if (!hasPermission()) {
            Log.w(getTag(), "Activity permission not granted, will abort.")
            return
        }

        synchronized(activityListeners) {
            if (activityListeners.contains(activityListener)) return
            activityListeners.add(activityListener)
            if (activityListeners.size == 1) {
                registerActivityUpdates()
            }
        }
    }

    override fun unregisterListener(activityListener: ActivityListener) {
        Log.d(
            getTag(),
            "unregister() activityListener=" + activityListener.hashCode() + " containing " + activityListeners.size + " elements"
        )
        synchronized(activityListeners) {
            // Returning on an empty list keeps an extra unregister call from running
            // unregisterActivityUpdates a second time.
            if (activityListeners.isEmpty()) return

            activityListeners.remove(activityListener)
            if (activityListeners.isEmpty()) {
                unregisterActivityUpdates()
            }
        }
    }

    private fun onRequestFailed(it: Exception) {
        Log.e(getTag(), "Updates Not Enabled", it)
        notifyError(it)
    }

    private fun onRemoveFailed(exception: Exception) {
        Log.e(getTag(), "Failed to disable activity recognition", exception)
        notifyError(exception)
    }

    override fun onReset() {
        synchronized(activityListeners) {
            activityListeners.clear()
        }

        // Listeners are cleared first, so a failed removal triggered here notifies no one.
        if (hasPermission()) {
            unregisterActivityUpdates()
        }
    }

    fun notifyError(exception: Exception) {
        ArrayList(activityListeners).forEach { it.onError(exception) }
    }

    private fun getTag(): String {
        return TAG
    }
}

private const val UPDATE_INTERVAL_IN_MILLISECONDS = 5000L
private const val ACTION_DETECTED_ACTIVITIES =
    "com.zalririx.sdk.internal.utils.DETECTED_ACTIVITIES"
