/*
 * Runs one flush pass for a tracker as a WorkManager job and then queues the next step. doWork
 * reads the input built by buildInputData and points flushListener at the SDK holder's callback.
 * It then either runs the late-event flush and resets the tracker id manager, or runs a regular
 * flush and asks that manager for the next regular or late-event scheduling. Both flush helpers
 * report through flushListener, so it must be set before either of them runs.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.ZalririxSdkHolder
import com.zalririx.sdk.internal.FlushResult
import com.zalririx.sdk.internal.TrackerStarter
import com.zalririx.sdk.internal.TrackerStarter.TrackerStartResult
import com.zalririx.sdk.internal.TrackerState2

internal class FlushingWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * lateinit, so reading it before doWork assigns it throws.
     */
    private lateinit var flushListener: (FlushResult) -> Unit

    /**
     * Only SUCCESS counts as done; every other result, ALREADY_IN_USE included, reports
     * LATE_EVENT_FAILED.
     */
    private fun flushLateEvents(trackerId: TrackerId, multipleEventsBatchesFlusher: TrackerStarter) {
        val flushingResult = multipleEventsBatchesFlusher.start(trackerId, true)
        if (flushingResult == TrackerStartResult.SUCCESS) {
            flushListener.invoke(FlushResult(TrackerState2.LATE_EVENT_DONE, trackerId))
        } else {
            flushListener.invoke(FlushResult(TrackerState2.LATE_EVENT_FAILED, trackerId))
        }
    }

    /**
     * SUCCESS and ALREADY_IN_USE both report CALLED, and ERROR is reported to the listener rather
     * than thrown, so it never triggers a WorkManager retry. The raw result goes back to doWork to
     * pick the next step.
     */
    private fun performFlush(
        trackerId: TrackerId,
        multipleEventsBatchesFlusher: TrackerStarter
    ): TrackerStarter.TrackerStartResult {
        val flushingResult = multipleEventsBatchesFlusher.start(trackerId);

        Log.d(TAG, "performFlushWork() events flushed: ${flushingResult.name}")

        when (flushingResult) {
            TrackerStartResult.SUCCESS,
            TrackerStartResult.ALREADY_IN_USE -> {
                flushListener.invoke(FlushResult(TrackerState2.CALLED, trackerId))
            }
            TrackerStartResult.SUCCESS_CLOSE_SENT -> {
                flushListener.invoke(FlushResult(TrackerState2.CLOSED_SENT, trackerId))
            }
            TrackerStartResult.SUCCESS_CHECKOUT_SENT -> {
                flushListener.invoke(FlushResult(TrackerState2.CHECKOUT_SENT, trackerId))
            }
            TrackerStartResult.ERROR -> {
                flushListener.invoke(FlushResult(TrackerState2.FLUSHING_EVENTS_FAILED, trackerId))
            }
            TrackerStartResult.ERROR_TRACKER_CLOSED -> {
                flushListener.invoke(FlushResult(TrackerState2.TRACKER_NOT_ACTIVE, trackerId))
            }
        }

        return flushingResult
    }

    override fun doWork(): Result {
        return try {
            val sdkHolder = ZalririxSdkHolder.getOrCreate(applicationContext)

            // The cast is unchecked for the parameter type; a callback that is not a function
            // makes it throw, and the catch turns that into a retry.
            @Suppress("UNCHECKED_CAST")
            flushListener = sdkHolder.callback as (FlushResult) -> Unit

            val multipleEventsBatchesFlusher = sdkHolder.permissions
            val trackerIdManager = sdkHolder.trackerIdManager

            // A missing tracker id fails the !! and also ends in a retry.
            val trackerId = inputData.getString(TRACKER_ID_KEY)!!.let { TrackerId.create(it) }
            val eventsAreLate = inputData.getBoolean(LATE_EVENTS_KEY, false)

            // Defaults to 30000 ms when absent; the late-event path only logs it.
            val flushDelay = inputData.getLong(INTERVAL_KEY, 30000L).let { Duration.ofMillis(it) }

            Log.d(
                TAG,
                "FLUSHING doWork() trackerId=$trackerId, eventsAreLate=$eventsAreLate, interval=${flushDelay.toMillis()}"
            )

            // Flush once, reset, and enqueue nothing, which ends the cycle for this tracker.
            if (eventsAreLate) {
                flushLateEvents(trackerId, multipleEventsBatchesFlusher)
                trackerIdManager.reset()
                return Result.success()
            }

            // A closed tracker or a sent close switches to late-event scheduling. Anything else,
            // ERROR included, queues the next regular scheduling after flushDelay (e.g. 30000 ms),
            // which keeps the cycle going.
            when (performFlush(trackerId, multipleEventsBatchesFlusher)) {
                TrackerStartResult.ERROR_TRACKER_CLOSED,
                TrackerStartResult.SUCCESS_CLOSE_SENT -> {
                    trackerIdManager.enqueueSchedulingForLateEvents(trackerId)
                }
                TrackerStartResult.SUCCESS,
                TrackerStartResult.SUCCESS_CHECKOUT_SENT,
                TrackerStartResult.ALREADY_IN_USE,
                TrackerStartResult.ERROR -> {
                    trackerIdManager.enqueueScheduling(trackerId, flushDelay)
                }
            }
            Result.success()
        } catch (ex: Throwable) {
            // Unexpected errors are retried
            Log.e(TAG, "FLUSHING doWork() unexpected error: ${ex.message}", ex)
            Result.retry()
        }
    }

    companion object {

        private const val TAG = "FlushingWorker"

        const val TRACKER_ID_KEY = "TRACKER_ID_KEY"
        const val INTERVAL_KEY = "INTERVAL_KEY"
        /**
         * Not read by this worker; SchedulingWorker reads it.
         */
        const val START_IMMEDIATELY_KEY = "START_IMMEDIATELY_KEY"
        const val LATE_EVENTS_KEY = "LATE_EVENTS_KEY"

        /**
         * The same layout feeds both SchedulingWorker and FlushingWorker requests, with the
         * interval stored in milliseconds.
         */
        fun buildInputData(
            trackerId: TrackerId,
            interval: Duration,
            startImmediately: Boolean,
            lateEvents: Boolean
        ): Data =
            Data.Builder()
                .putString(TRACKER_ID_KEY, trackerId.value())
                .putLong(INTERVAL_KEY, interval.toMillis())
                .putBoolean(START_IMMEDIATELY_KEY, startImmediately)
                .putBoolean(LATE_EVENTS_KEY, lateEvents)
                .build()
    }
}
