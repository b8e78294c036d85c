package com.zalririx.sdk.internal

import android.util.Log

import arrow.core.Either
import arrow.core.left
import arrow.core.recover
import arrow.core.right

import kotlin.coroutines.cancellation.CancellationException

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponse
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl

/**
 * Uploads stored telemetry events in batches and deletes the ones that were sent.
 */
internal class TelemetryFlusher(
    private val telemetrySqliteAdapter: TelemetrySqliteAdapter,
    private val telemetryHttpAdapter: TelemetryHttpAdapter,
) {

    private val logTag = "TelemetryFlusher"

    suspend fun flushEvents(deleteBefore: Instant): Either<ErrorResponse, Unit> {
        try {
            // Before any batch is sent, the upload timestamp is set to one week before
            // deleteBefore.
            val backupTimestamp = deleteBefore.minusOneWeek
            telemetrySqliteAdapter.uploadTimestamp(backupTimestamp)

            while (true) {
                val batch = telemetrySqliteAdapter.discardBefore(deleteBefore)
                if (batch.isEmpty()) return Unit.right()

                Log.d(logTag, "Sending ${batch.size} events")

                // A 400 is turned into success, so the batch is recorded as sent and the loop
                // moves on. Any other error stays Left.
                val sendResult = telemetryHttpAdapter.sendBatch(batch).recover {
                    val either = if (it.status == 400) {
                        // A bad request counts as sent, so the batch gets deleted.
                        Log.d(logTag, "400 error, mapping to success so events will be deleted")
                        Unit.right()
                    } else {
                        it.left()
                    }
                    // bind re-raises a Left, so 400 is the only status that is recovered.
                    either.bind()
                }

                if (sendResult.isRight()) {
                    Log.d(logTag, "Deleting ${batch.size} events up to ${batch.last().createdAt}")
                    // batch is never empty here, because an empty batch already returned above.
                    telemetrySqliteAdapter.uploadTimestamp(batch.last().createdAt)
                }

                sendResult.fold(
                    {
                        // The loop stops at the first failed batch. Batches sent earlier keep
                        // their recorded timestamp.
                        return it.left()
                    },
                    {
                        // Only a full batch of 100 events leads to another round.
                        if (batch.size != 100) {
                            return Unit.right()
                        }
                    },
                )
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other exception from storage or HTTP ends the flush as an ErrorResponseImpl instead of
            // propagating.
            return ErrorResponseImpl(exception).left()
        }
    }
}
