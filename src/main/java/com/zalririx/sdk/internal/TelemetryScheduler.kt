/*
 * Schedules and cancels periodic telemetry work through WorkManager. Scheduling enqueues one
 * unique request that runs only when the device is connected and carries the cutoff instant and a
 * retry limit as input data. Cancelling removes all work with the same tag.
 */
package com.zalririx.sdk.internal

import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.telemetry.TelemetryWorker
import java.util.concurrent.TimeUnit

internal class TelemetryScheduler(private val workManager: WorkManager) {
    suspend fun scheduleTelemetry(instant: Instant) {
        workManager
            .run {
                // A failed run is retried with exponential backoff that starts at 30 seconds.
                val request =
                    PeriodicWorkRequestBuilder<TelemetryWorker>(
                        REPEAT_INTERVAL,
                        TimeUnit.MINUTES,
                    )
                        .addTag(TAG)
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                        .setInputData(
                            Data.Builder().apply {
                                // The cutoff is stored as epoch milliseconds, so the worker reads
                                // it as a Long, while the retry limit is an Int.
                                listOf(
                                    "upTo" to instant.toEpochMilli(),
                                    "maxretries" to 5,
                                ).forEach {
                                    put(it.first, it.second)
                                }
                            }.build(),
                        )
                        .build()

                Log.d("TelemetryWorkmanager", "Enqueuing work request")
                // REPLACE cancels any telemetry work already enqueued and puts this request in its
                // place, so each call restarts the schedule with the new cutoff.
                enqueueUniquePeriodicWork(
                    TAG,
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request,
                )
            }
    }

    suspend fun cancelTelemetry() {
        Log.d("TelemetryWorkmanager", "Cancelling work request")
        workManager.cancelAllWorkByTag(TAG)
    }

    private companion object {
        /**
         * Fifteen minutes is the shortest repeat interval WorkManager accepts for periodic work.
         */
        private const val REPEAT_INTERVAL = 15L
        private const val TAG = "telemetry"
    }
}
