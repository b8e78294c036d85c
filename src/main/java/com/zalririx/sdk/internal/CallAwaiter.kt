/*
 * Turns the callback-based TrackerRequest.checkIn into a suspend call. The outcome reported to its
 * HttpCallback resumes the coroutine as an Either: a failure goes to the left and tracker data
 * goes to the right.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the tracker request reports success or failure.
 */
internal suspend fun TrackerRequest.awaitResponse(): Either<ErrorResponseInternal, TrackerDataRest> {
    // The caller stays suspended until the callback fires onSuccess or onFailure; that single
    // resume supplies the return value.
    return suspendCancellableCoroutine { continuation ->
        val callback = object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(trackerData: TrackerDataRest) {
                continuation.resume(trackerData.right())
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                continuation.resume(errorResponse.left())
            }
        }

        // checkIn is called only after the callback object is fully built, so a result that
        // arrives at once still has a continuation to resume.
        checkIn(callback)
    }
}
