/*
 * Flushes a tracker's stored events by calling the single-batch flusher repeatedly until it stops
 * reporting SUCCESS_MORE, then maps its last result to a TrackerStartResult. A lock per instance,
 * taken with a non-blocking tryLock, keeps two flushes from overlapping, and a caller that finds
 * it held gets ALREADY_IN_USE at once. The late-events flag picks checkout batches over close
 * batches.
 */
package com.zalririx.sdk.internal

import android.util.Log
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.SingleEventsBatchFlusher.TrackResult as FlushResult
import com.zalririx.sdk.internal.TrackerStarter.TrackerStartResult
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * High level events flushing loop.
 */
internal class EventsBatchesFlusherImpl(
    lockFactory: LockFactory,
    private val eventsSqliteAdapter: EventsSqliteAdapter,
    private val flusher: SingleEventsBatchFlusher
) : TrackerStarter {

    companion object {
        private const val TAG = "MultipleEventsBatchesFlusherImpl"

        fun getLockFactory(): LockFactory = LockFactory
    }

    object LockFactory {
        fun createLock(): Lock = ReentrantLock()
    }

    /**
     * LockFactory is a single object, so this is always a ReentrantLock: a nested start on the
     * thread already flushing acquires it again instead of getting ALREADY_IN_USE.
     */
    private val lock: Lock = lockFactory.createLock()

    /**
     * Flush all events in the database by sending them to tracking API.
     * None of the events could be marked as the late events.
     */
    override fun start(trackerId: TrackerId): TrackerStartResult {
        return start(trackerId, false)
    }

    /**
     *
     * @param hasLateEvents whether the flushed events are sent as late events
     */
    override fun start(trackerId: TrackerId, hasLateEvents: Boolean): TrackerStartResult {
        Log.d(
            TAG,
            "flushEventsBatches() lateEvents=$hasLateEvents hashCode=${hashCode()}"
        )
        if (!lock.tryLock()) {
            Log.d(TAG, "flushEventsBatches() already in use! Will stop")
            return TrackerStartResult.ALREADY_IN_USE
        }

        return try {
            val maxPersistenceId = eventsSqliteAdapter.countEvents(trackerId)
            // A value of -1 from countEvents means there is nothing to send. This early return
            // still passes through the finally block, so the lock is released.
            if (maxPersistenceId == -1L) {
                Log.d(TAG, "flushEventsBatches() no events to flush, will stop")
                return TrackerStartResult.SUCCESS
            }

            Log.d(TAG, "flushEventsBatches() will flush up to persistenceId=$maxPersistenceId")

            lateinit var singleBatchResult: FlushResult

            // The same upper bound is passed to every batch call.
            do {
                singleBatchResult = if (hasLateEvents) {
                    flusher.sendCheckout(trackerId, maxPersistenceId)
                } else {
                    flusher.sendClose(trackerId, maxPersistenceId)
                }
            } while (singleBatchResult == FlushResult.SUCCESS_MORE)

            Log.d(
                TAG, "flushEventsBatches() flushing done maxPersistenceId=$maxPersistenceId, " +
                    "singleBatchResult=$singleBatchResult"
            )
            singleBatchResult.toOutcome()
        } finally {
            lock.unlock()
        }
    }

    private fun FlushResult.toOutcome(): TrackerStartResult {
        return when (this) {
            FlushResult.SUCCESS_CHECKOUT_SENT -> TrackerStartResult.SUCCESS_CHECKOUT_SENT
            FlushResult.SUCCESS_CLOSE_SENT -> TrackerStartResult.SUCCESS_CLOSE_SENT
            FlushResult.ERROR -> TrackerStartResult.ERROR
            FlushResult.ERROR_TRACKER_CLOSED -> TrackerStartResult.ERROR_TRACKER_CLOSED
            // SUCCESS_MORE cannot reach here because the loop only exits on other results, but the
            // when must cover every value.
            FlushResult.SUCCESS_MORE, FlushResult.SUCCESS_DONE -> TrackerStartResult.SUCCESS
        }
    }
}
