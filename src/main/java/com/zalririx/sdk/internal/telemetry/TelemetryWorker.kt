/*
 * Runs as a WorkManager coroutine job that flushes stored telemetry events up to a time limit
 * taken from the job's input data. It fails outright on a missing or unusable limit or after too
 * many attempts, and otherwise maps the flusher's Either result to success or retry.
 */
package com.zalririx.sdk.internal.telemetry

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import arrow.core.Either
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.ZalririxSdkHolder
import com.zalririx.sdk.internal.TelemetryFlusher

class TelemetryWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val logTag = "TelemetryWorker"

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so with the default limit of 5, attempts 0 through 5 run
        // and the seventh attempt fails.
        if (runAttemptCount > inputData.getInt("maxretries", 5)) {
            Log.d(logTag, "Max retries reached, cancelling")
            return Result.failure()
        }

        // A stored value of 0 means no upper bound was provided
        val upTo = inputData.getLong("upTo", 0L).takeIf { it != 0L }
            ?: run {
                Log.d(logTag, "No upTo value found")
                return Result.failure()
            }

        // Bad input fails rather than retries, since the input data stays the same on every
        // attempt.
        val instant = Instant.ofEpochMilli(upTo) ?: run {
            Log.d(logTag, "No upTo value found")
            return Result.failure()
        }

        val telemetryFlusher: TelemetryFlusher = ZalririxSdkHolder.getOrCreate(applicationContext).telemetryFlusher()

        Log.d(logTag, "Flushing events")
        // A Left asks WorkManager to reschedule, which raises runAttemptCount toward the cap
        // above.
        return when (telemetryFlusher.flushEvents(instant)) {
            is Either.Right -> Result.success()
            is Either.Left -> Result.retry()
        }
    }
}
