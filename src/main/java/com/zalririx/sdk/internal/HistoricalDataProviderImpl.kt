/*
 * Serves past journeys and transactions to SDK callers, and watches a tracker until its journey
 * appears. Single lookups go through the two injected loaders. Their callback objects pass
 * successes straight to the caller's dispatcher. Failures go first to the shared error router,
 * with an unknown-error call as the fallback. Journey lists also pass through the history filter.
 * Watching checks the duration and whether the tracker is still current, then collects a polling
 * flow on the main dispatcher under a timeout and turns each update into a listener call.
 */
package com.zalririx.sdk.internal

import android.util.Log

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.ErrorDispatch.dispatchError
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateManager

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Keeps no mutable state of its own: every request builds a fresh callback or flow, so concurrent
 * calls do not interfere, apart from whatever the injected adapters share.
 */
internal class HistoricalDataProviderImpl(
    private val journeyHttpAdapter: TrackerApi,
    private val transactionHttpAdapter: PageLoader,
    private val journeyQueryOptionsApplier: JourneyHistoryFilter,
    private val journeyStateManager: JourneyStateManager,
) : HistoricalDataProvider {
    companion object {
        private const val TAG = "HistoricalDataProviderImpl"
    }

    override fun getJourneyV3ById(
        journeyId: String,
        dispatcher: HistoricalDataProvider.GetJourneyV3ByIdDispatcher,
    ) {
        Log.d(TAG, "Requesting journey by Id: $journeyId")

        // The journey id is passed to the adapter as is, with no check for blank or malformed ids,
        // so such input surfaces only as a failure callback.
        journeyHttpAdapter.fetchByUrl(
            journeyId,
            object : HttpCallback<JourneyV3>() {
                override fun onSuccess(response: JourneyV3) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    // The router's boolean result decides the fallback: when it returns false, the
                    // error is wrapped in a plain Exception that keeps the original message and
                    // throwable as its cause.
                    if (!dispatchError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable,
                            ),
                        )
                    }
                }
            },
        )
    }

    /**
     * Results are fetched page by page from the server and filtered locally, so the query options
     * never reach the request itself.
     */
    override fun getJourneyV3s(
        page: Page,
        dispatcher: HistoricalDataProvider.GetJourneyV3sDispatcher,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions,
    ) {
        Log.d(TAG, "Requesting journeys")

        journeyHttpAdapter.fetchPage(
            page,
            object : PagedHttpCallback<JourneyV3>() {
                override fun onSuccess(response: PagedContainer<JourneyV3>) {
                    // Filtering applies only to the items of this one page, so a page can come
                    // back with fewer entries than the server sent, possibly none.
                    val journeys = journeyQueryOptionsApplier.filter(response.items, queryOptions)
                    // The server's nextPage cursor is kept unchanged, so a caller keeps paging
                    // even after a filtered page turns out empty.
                    dispatcher.onResult(PagedContainer(response.nextPage, journeys))
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!dispatchError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable,
                            ),
                        )
                    }
                }
            },
        )
    }

    override fun getTransactionById(
        transactionId: String,
        dispatcher: HistoricalDataProvider.GetTransactionByIdDispatcher,
    ) {
        Log.d(TAG, "Requesting transaction by Id: $transactionId")

        // Mirrors getJourneyV3ById but uses the transaction loader, and its result reaches the
        // dispatcher unfiltered.
        transactionHttpAdapter.loadUrl(
            transactionId,
            object : HttpCallback<Transaction>() {
                override fun onSuccess(response: Transaction) {
                    dispatcher.onResult(response)
                }

                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!dispatchError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable,
                            ),
                        )
                    }
                }
            },
        )
    }

    override fun getTransactions(
        page: Page,
        dispatcher: HistoricalDataProvider.GetTransactionsDispatcher,
    ) {
        Log.d(TAG, "Requesting journeys")

        // Unlike the journey list, transaction pages are not filtered, so the container reaches
        // the dispatcher exactly as loaded.
        transactionHttpAdapter.loadPage(
            page,
            object : PagedHttpCallback<Transaction>() {
                override fun onFailure(errorResponse: ErrorResponseInternal) {
                    if (!dispatchError(errorResponse, dispatcher)) {
                        dispatcher.onUnknownError(
                            Exception(
                                errorResponse.message,
                                errorResponse.throwable,
                            ),
                        )
                    }
                }

                override fun onSuccess(response: PagedContainer<Transaction>) {
                    dispatcher.onResult(response)
                }
            },
        )
    }

    /**
     * Reports the result only through the listener. Any number of onJourneyDataChanged calls may
     * come before onDone.
     */
    override fun watchForJourney(
        trackerId: TrackerId,
        desiredDetails: HistoricalDataProvider.JourneyDetailLevel,
        watchingDuration: Duration,
        listener: HistoricalDataProvider.WatchJourneyV3Listener,
    ) {
        // A zero or negative duration ends the watch at once with TIMEOUT and makes no network
        // request.
        if (watchingDuration.toMillis() <= 0) {
            Log.d(TAG, "Watching for a journey: TIMEOUT")
            listener.onDone(HistoricalDataProvider.Status.TIMEOUT)

            return
        }

        // While the tracker is still the active one, its journey is not polled, and the caller
        // gets TRACKER_STILL_ACTIVE straight away.
        if (journeyStateManager.isCurrentTracker(trackerId)) {
            listener.onDone(HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE)

            return
        }
        // A new scope on the main dispatcher means every listener callback runs on the main
        // thread. Nothing keeps a handle to this scope, so only a terminal status or the timeout
        // ends the watch.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // launchIn starts the collection as a child of the withTimeout scope, so the
                // timeout waits for that child and cancels it when the time runs out.
                withTimeout(watchingDuration.toMillis()) {
                    createJourneyFlow(trackerId, desiredDetails)
                        .onEach {
                            when (it) {
                                is JourneyUpdate.JourneyDataUpdate -> {
                                    listener.onJourneyDataChanged(it.journey)
                                }

                                is JourneyUpdate.StatusUpdate -> {
                                    when (it.status) {
                                        // This status and JourneyNotExist are the last things the
                                        // flow emits, so collection ends right after the listener
                                        // is told.
                                        WatchOutcome.JourneyProvided -> {
                                            listener.onDone(
                                                HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED,
                                            )
                                        }

                                        WatchOutcome.JourneyNotExist -> {
                                            listener.onDone(
                                                HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST,
                                            )
                                        }

                                        is WatchOutcome.UnexpectedErrorOutcome -> {
                                            Log.d(
                                                TAG,
                                                "Watching for a journey: " +
                                                    "UnexpectedError (${it.status})",
                                            )
                                            listener.onDone(
                                                HistoricalDataProvider.Status.UNKNOWN_ERROR,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        .launchIn(this)
                }
            } catch (e: TimeoutCancellationException) {
                // The exception is caught inside the launched coroutine, so it turns into a
                // TIMEOUT status rather than failing the scope. Example: with ten seconds,
                // attempts start near 0, 1, 3 and 7 seconds, and the timeout fires during the
                // following eight-second wait.
                Log.d(TAG, "Watching for a journey: Timed out")
                // called on timeout
                listener.onDone(HistoricalDataProvider.Status.TIMEOUT)
            }
        }
    }

    /**
     * Polls the tracker until a terminal outcome, emitting every fetched journey along the way.
     * Each fold branch yields either null, meaning retry, or a terminal status.
     */
    private fun createJourneyFlow(
        trackerId: TrackerId,
        desiredDetails: HistoricalDataProvider.JourneyDetailLevel,
    ): Flow<JourneyUpdate> =
        flow {
            var iterationStopped = false
            // The wait between attempts starts at one second and doubles after each retry, with no
            // upper limit. Only the outer timeout bounds the total wait.
            var retryDelay = 1.seconds
            while (!iterationStopped) {
                // The failure lambda handles errors, and the success lambda handles a fetched
                // journey. Either one's value decides whether the loop goes on.
                val result: JourneyUpdate.StatusUpdate? =
                    journeyHttpAdapter.fetchTracker(trackerId).fold(
                        { error ->
                            Log.d(
                                TAG,
                                "Watching for a journey: " +
                                    "getJourneyByTrackerId() FAILED! Tracker ID: $trackerId",
                            )
                            when (error.kind) {
                                ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
                                    when (error.code) {
                                        // This code is treated as transient, so returning null
                                        // leads to another attempt after the backoff delay.
                                        50462720 -> {
                                            // Just repeat the attempt
                                            null
                                        }

                                        // This code is treated as final, and the watch ends with
                                        // JOURNEY_WILL_NOT_EXIST.
                                        50462976 -> {
                                            // The journey will not exist
                                            JourneyUpdate.StatusUpdate(WatchOutcome.JourneyNotExist)
                                        }

                                        else -> {
                                            JourneyUpdate.StatusUpdate(
                                                WatchOutcome.UnexpectedErrorOutcome(
                                                    error.toString(),
                                                ),
                                            )
                                        }
                                    }
                                }

                                // Network failures are retried indefinitely, subject only to the
                                // timeout.
                                ErrorResponseInternal.Kind.NETWORK_ERROR -> {
                                    // Just repeat the attempt
                                    null
                                }

                                else -> {
                                    // UnexpectedError
                                    JourneyUpdate.StatusUpdate(
                                        WatchOutcome.UnexpectedErrorOutcome(error.toString()),
                                    )
                                }
                            }
                        },
                        { journey ->
                            emit(JourneyUpdate.JourneyDataUpdate(journey))
                            // The journey is emitted before this check, so the listener sees
                            // partial data even when the poll goes on waiting for a price.
                            if (desiredDetails ==
                                HistoricalDataProvider.JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE &&
                                journey.priceInfo.rawPrice ==
                                null
                            ) {
                                Log.d(
                                    TAG,
                                    "Watching for a journey: " +
                                        "desiredDetails == " +
                                        "JourneyDetailLevel.JOURNEY_DETAILS_AND_PRICE " +
                                        "&& response.rawPrice() == null",
                                )

                                // Just repeat the attempt
                                null
                            } else {
                                Log.d(
                                    TAG,
                                    "Watching for a journey: " +
                                        "desired level of detail reached",
                                )

                                // Setting the flag here is repeated at the let block below. Either
                                // way, the non-null status stops the loop after it is emitted.
                                iterationStopped = true
                                JourneyUpdate.StatusUpdate(
                                    WatchOutcome.JourneyProvided,
                                )
                            }
                        },
                    )
                // A non-null status is always the last emission, since the loop stops right after
                // it.
                result?.let {
                    iterationStopped = true
                    emit(it)
                }

                // No delay follows a terminal status, so the flow completes as soon as its final
                // status is emitted.
                if (iterationStopped.not()) {
                    delay(retryDelay.inWholeMilliseconds)
                    // Doubling a kotlin Duration gives waits of 1, 2, 4, 8 seconds and so on
                    // between attempts.
                    retryDelay *= 2
                }
            }
        }

    /**
     * Carries the two kinds of flow items to the collector: journey snapshots, which may come many
     * times, and one closing status.
     */
    private sealed class JourneyUpdate {
        class JourneyDataUpdate(
            val journey: JourneyV3,
        ) : JourneyUpdate()

        class StatusUpdate(
            val status: WatchOutcome,
        ) : JourneyUpdate()
    }

    /**
     * The possible endings of a watch apart from timeout, each mapped by the collector to a public
     * Status value.
     */
    private sealed class WatchOutcome {
        object JourneyProvided : WatchOutcome()

        object JourneyNotExist : WatchOutcome()

        /**
         * Holds the error's text so the collector can log it. The listener itself receives only
         * UNKNOWN_ERROR.
         */
        class UnexpectedErrorOutcome(val description: String) : WatchOutcome()
    }
}
