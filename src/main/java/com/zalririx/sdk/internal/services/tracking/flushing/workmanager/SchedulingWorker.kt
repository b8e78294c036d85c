/*
 * Relays a scheduling request into a flushing request. It reads the tracker id, interval,
 * start-immediately flag and late-event flag that were packed with FlushingWorker.buildInputData.
 * It passes them unchanged to its own WorkManagerFacadeImpl.enqueueFlushing and returns the new
 * flushing request's id as output data.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushingWorker.Companion.INTERVAL_KEY
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushingWorker.Companion.LATE_EVENTS_KEY
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushingWorker.Companion.START_IMMEDIATELY_KEY
import com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushingWorker.Companion.TRACKER_ID_KEY

import java.util.UUID

internal class SchedulingWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Its own facade over the process-wide WorkManager instance.
     */
    private var facade = WorkManagerFacadeImpl(WorkManager.getInstance(appContext))

    override fun doWork(): Result {
        return try {
            // A missing id throws on !! and the catch returns failure. A failed run enqueues no
            // flush, and nothing in this worker enqueues it again.
            val trackerId = inputData.getString(TRACKER_ID_KEY)!!.let { TrackerId.create(it) }

            // Same 30000 ms default as FlushingWorker.
            val flushDelay = inputData.getLong(INTERVAL_KEY, 30000L).let { Duration.ofMillis(it) }
            val startImmediately = inputData.getBoolean(START_IMMEDIATELY_KEY, false)
            val lateEvents = inputData.getBoolean(LATE_EVENTS_KEY, false)

            Log.d(
                TAG,
                "SCHEDULE doWork() trackerId=$trackerId, " +
                    "interval=${flushDelay.toMillis()}, " +
                    "startImmediately=$startImmediately, " +
                    "lateEvents=$lateEvents"
            )

            // With both flags false, the flush waits the interval and any pending flush is kept.
            // With startImmediately true, it runs at once and replaces the pending flush.
            val flushingRequestId =
                facade.enqueueFlushing(
                    trackerId,
                    flushDelay,
                    startImmediately,
                    lateEvents
                )

            Result.success(buildOutputData(flushingRequestId))
        } catch (ex: Throwable) {
            // Unexpected errors fail the work
            Log.e("FlushingWorker", ex.message, ex)
            Result.failure()
        }
    }

    /**
     * The UUID is stored in its string form.
     */
    private fun buildOutputData(workRequestId: UUID): Data =
        Data.Builder().putString(FLUSHING_REQUEST_ID_KEY, workRequestId.toString()).build()

    companion object {
        private const val TAG = "SchedulingWorker"
        private const val FLUSHING_REQUEST_ID_KEY = "FLUSHING_REQUEST_ID_KEY"
    }
}
