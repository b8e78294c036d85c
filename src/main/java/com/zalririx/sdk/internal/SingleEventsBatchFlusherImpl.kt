/*
 * Sends a tracker's stored events to the backend one batch per call and tells the caller what to
 * do next. Each call loads a batch from the SQLite adapter and posts it through the HTTP adapter.
 * Only on success does it move the tracker's stored cursor to the batch's highest persistence id.
 * The returned result compares that id with the caller's lastPersistenceId, so SUCCESS_MORE asks
 * for another call. On the close path, some backend error codes also notify the state-change
 * listener and the journey state machine.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.Either
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.SingleEventsBatchFlusher.TrackResult as FlushResult
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CloseEvent

internal class SingleEventsBatchFlusherImpl(
    private val eventsSqliteAdapter: EventsSqliteAdapter,
    private val eventsHttpAdapter: EventsHttpAdapter,
    private val journeyTracking: InternalJourneyTracking,
    private val stateChangeEventListener: (StateChangeEvent) -> Unit,
) : SingleEventsBatchFlusher {

    companion object {
        const val TAG = "SingleEventsBatchFlusherImpl"
    }

    /**
     * An empty batch returns SUCCESS_DONE at once. Otherwise the batch is posted with trackEvents,
     * backend errors are mapped to results, and after a success the batch contents decide the
     * result.
     */
    override fun sendClose(trackerId: TrackerId, lastPersistenceId: Long): FlushResult {
        val batch = eventsSqliteAdapter.loadBatch(trackerId, 100)
        if (batch.isEmpty) {
            Log.d(TAG, "flushEventsBatch() no events to flush")
            return FlushResult.SUCCESS_DONE
        } else {
            try {
                Log.d(TAG, "flushEventsBatch() will send ${batch.events.size} events with maxPersistenceId=${batch.maxPersistenceId()}")
                val result = eventsHttpAdapter.trackEvents(trackerId, batch.events)
                when (result) {
                    is Either.Left -> {
                        // A left value that is not an ErrorResponseImpl makes this cast throw, and
                        // the catch below turns that into ERROR.
                        val error = result.value as ErrorResponseImpl
                        return when (error.code) {
                            // tracker already closed on the backend
                            67207169 -> {
                                stateChangeEventListener(StateChangeEvent.TrackerNotActive(trackerId))
                                return FlushResult.ERROR_TRACKER_CLOSED
                            }

                            // tracking token mismatch
                            67207185 -> {
                                Log.e(
                                    TAG,
                                    "Tracking token does not match. Calling deleteAllEventsForTracker($trackerId)"
                                )
                                // The tracker's stored events are dropped, and SUCCESS_DONE is
                                // returned so the caller stops flushing instead of retrying.
                                eventsSqliteAdapter.clearEvents(trackerId)
                                stateChangeEventListener(StateChangeEvent.TrackingElsewhere)
                                journeyTracking.journeyStateMachine.requestNotReadyForReason(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
                                FlushResult.SUCCESS_DONE
                            }
                            else -> {
                                Log.e(
                                    TAG,
                                    "flushEventsBatch() unexpected error from backend: ${error.message}"
                                )
                                FlushResult.ERROR
                            }
                        }
                    }
                    is Either.Right -> {
                        // The cursor moves only here, so after any error or thrown exception the
                        // tracker's cursor keeps its old value.
                        eventsSqliteAdapter.setCursor(trackerId, batch.maxPersistenceId())
                    }
                }

            } catch (e: Throwable) {
                Log.d(TAG, "Error flushing event batch: ${e.message}", e)
                return FlushResult.ERROR
            }

            // The checks run in order: a close event wins even when more events remain. For
            // example, with batch max id 150 and lastPersistenceId 200, a batch holding a
            // CloseEvent gives SUCCESS_CLOSE_SENT, while a batch with neither event type gives
            // SUCCESS_MORE.
            if (batch.events.any { it is CloseEvent }) {
                return FlushResult.SUCCESS_CLOSE_SENT
            } else if (batch.events.any { it is CheckoutEvent }) {
                return FlushResult.SUCCESS_CHECKOUT_SENT
            } else if (batch.maxPersistenceId() < lastPersistenceId) {
                return FlushResult.SUCCESS_MORE
            } else {
                return FlushResult.SUCCESS_DONE
            }
        }


    }

    /**
     * This works like sendClose but posts with trackBatch, maps every backend error to ERROR and
     * looks for no event types.
     */
    override fun sendCheckout(trackerId: TrackerId, lastPersistenceId: Long): FlushResult {
        Log.d(TAG, "flushLateEventsBatch()")
        val batch = eventsSqliteAdapter.loadBatch(trackerId, 100)

        if (batch.isEmpty) {
            return FlushResult.SUCCESS_DONE
        } else {
            try {
                Log.d(TAG, "flushLateEventsBatch() will send ${batch.events.size} events with maxPersistenceId=${batch.maxPersistenceId()}")

                val result = eventsHttpAdapter.trackBatch(trackerId, batch.events)

                when (result) {
                    is Either.Left -> {
                        Log.d(TAG, "flushLateEventsBatch() unexpected error from backend: ${(result.value as ErrorResponseImpl).message}")
                        return FlushResult.ERROR
                    }
                    is Either.Right -> {
                        eventsSqliteAdapter.setCursor(trackerId, batch.maxPersistenceId())
                    }
                }
            } catch (e: Throwable) {
                Log.d(TAG, "Error flushing late event batch: ${e.message}", e)
                return FlushResult.ERROR
            }

            // For example, with batch max id 150 and lastPersistenceId 150 or lower, the result is
            // SUCCESS_DONE, and with 151 or higher it is SUCCESS_MORE.
            if (batch.maxPersistenceId() < lastPersistenceId) {
                return FlushResult.SUCCESS_MORE
            } else {
                return FlushResult.SUCCESS_DONE
            }
        }
    }
}
