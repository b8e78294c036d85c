/*
 * Drives a two-stage WorkManager cycle for flushing and implements TrackerIdManager on top of it.
 * Scheduling calls enqueue a SchedulingWorker as unique work named SCHEDULER_WORK_TAG, replacing
 * any earlier one. That worker calls enqueueFlushing, which enqueues a network-constrained
 * FlushingWorker as unique work named FLUSHING_WORK_TAG. reset cancels both stages by tag.
 */
package com.zalririx.sdk.internal.services.tracking.flushing.workmanager

import android.util.Log

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.TrackerIdManager

import java.util.UUID
import java.util.concurrent.TimeUnit

internal class WorkManagerFacadeImpl(private val workManager: WorkManager) : TrackerIdManager {

    /**
     * No delay or constraints are set here; the flags only travel on to enqueueFlushing.
     */
    private fun createSchedulingRequest(
        id: TrackerId,
        duration: Duration,
        startImmediately: Boolean,
        lateEvents: Boolean
    ): OneTimeWorkRequest =
        OneTimeWorkRequest
            .Builder(SchedulingWorker::class.java)
            .setInputData(FlushingWorker.buildInputData(id, duration, startImmediately, lateEvents))
            .addTag(SCHEDULER_WORK_TAG)
            .build()

    /**
     * Cancels by tag, and every request built here carries one of these two tags, so both stages
     * are covered.
     */
    override fun reset() {
        Log.d(TAG, "cancelAllWork()")

        workManager.cancelAllWorkByTag(SCHEDULER_WORK_TAG)
        workManager.cancelAllWorkByTag(FLUSHING_WORK_TAG)
    }

    /**
     * Skips the scheduling stage. startImmediately true gives zero delay and REPLACE, so a pending
     * delayed flush is dropped in favour of this one.
     */
    override fun enqueueImmediateFlushing(trackerId: TrackerId, interval: Duration): UUID {
        Log.d(
            TAG,
            "enqueueImmediateFlushing() trackerId=$trackerId interval=${
            interval.toMillis()
            }"
        )
        return enqueueFlushing(trackerId, interval, true, false)
    }

    private fun createFlushingRequest(
        id: TrackerId,
        duration: Duration,
        startImmediately: Boolean,
        lateEvents: Boolean
    ): OneTimeWorkRequest {
        // For example, a duration of 30000 ms with startImmediately false waits 30000 ms. With
        // true, the delay is 0 and the duration is only stored in the input.
        val initialDelay = if (startImmediately) 0L else duration.toMillis();

        // With LINEAR backoff, each retry waits 10 s times the attempt count (10 s, 20 s, 30 s).
        // The job only starts while a network connection is available.
        return OneTimeWorkRequest.Builder(FlushingWorker::class.java)
            .addTag(FLUSHING_WORK_TAG)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(FlushingWorker.buildInputData(id, duration, startImmediately, lateEvents))
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .build()
    }

    override fun enqueueScheduling(trackerId: TrackerId, interval: Duration): UUID {
        Log.d(
            TAG,
            "enqueueScheduling() trackerId=$trackerId flushingInterval=${interval.toMillis()}"
        )
        val workRequest = createSchedulingRequest(trackerId, interval, false, false)

        // REPLACE cancels any unfinished scheduler job, so only the latest tracker id and interval
        // survive.
        workManager.enqueueUniqueWork(
            SCHEDULER_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
        return workRequest.id
    }

    override fun enqueueSchedulingForLateEvents(trackerId: TrackerId) {
        Log.d(TAG, "enqueueSchedulingForLateEvents() trackerId=$trackerId")

        // Both flags are true, so the resulting flush has zero delay and replaces pending flushing
        // work. The 10000 ms only travels as the interval value.
        workManager.enqueueUniqueWork(
            SCHEDULER_WORK_TAG,
            ExistingWorkPolicy.REPLACE,
            createSchedulingRequest(
                trackerId,
                Duration.ofMillis(10_000),
                true,
                true
            )
        )
    }

    fun enqueueFlushing(
        trackerId: TrackerId,
        interval: Duration,
        startImmediately: Boolean,
        lateEvents: Boolean
    ): UUID {
        Log.d(
            TAG,
            "enqueueFlushing() trackerId=$trackerId, interval=${
            interval.toMillis()
            } startImmediately=$startImmediately lateEvents=$lateEvents"
        )

        // KEEP leaves an unfinished flushing job in place and drops the new request, so delayed
        // enqueues never push an existing flush further out.
        val workPolicy = if (startImmediately) {
            ExistingWorkPolicy.REPLACE
        } else {
            ExistingWorkPolicy.KEEP
        }

        val workRequest = createFlushingRequest(trackerId, interval, startImmediately, lateEvents)

        workManager.enqueueUniqueWork(FLUSHING_WORK_TAG, workPolicy, workRequest)
        return workRequest.id
    }

    companion object {
        private const val TAG = "WorkManagerFacadeImpl"
        private const val SCHEDULER_WORK_TAG = "SCHEDULER_WORK"
        private const val FLUSHING_WORK_TAG = "FLUSHING_WORK_TAG"
    }
}
