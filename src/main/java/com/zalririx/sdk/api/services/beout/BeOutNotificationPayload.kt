package com.zalririx.sdk.api.services.beout

import android.util.Log
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.beout.BeOutHttpAdapterImpl

/**
 * The be-out status of a tracker, as polled from the server or pushed in a notification.
 */
interface BeOutNotificationPayload {
    val status: BeOutInOutStatus
    val updatedAt: Instant
    val countdownDuration: Duration
    val trackerId: TrackerId
    val userId: String

    companion object
}

/**
 * Parses a Firebase notification payload; returns null when a field is missing or cannot be parsed.
 */
fun BeOutNotificationPayload.Companion.from(notificationData: Map<String, String>): BeOutNotificationPayload? {
    return try {
        // A missing or non-numeric field makes the whole function return null; an unknown status
        // makes valueOf throw, which the catch also turns into null.
        BeOutHttpAdapterImpl.BeOutStatusRest(
            notificationData["status"]?.let { BeOutInOutStatus.valueOf(it) } ?: return null,
            notificationData["updatedAt"]?.toLongOrNull()?.let { Instant.ofEpochMilli(it) } ?: return null,
            notificationData["countdownDuration"]?.toLongOrNull()?.let { Duration.ofMillis(it) } ?: return null,
            notificationData["trackerId"]?.let { TrackerId.create(it) } ?: return null,
            notificationData["userId"] ?: return null,
        )
    } catch (e: Exception) {
        // Only the message is logged, and the result is null, as for a missing field.
        Log.d("BeOutNotification", "Error parsing firebase payload, ${e.message}")
        null
    }
}
