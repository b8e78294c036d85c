package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

interface HistoricalDataProvider {

    /**
     * Results come back through the dispatcher, not a return value; by default, journeys that are
     * empty are left out.
     */
    fun getJourneyV3s(
        page: Page,
        dispatcher: GetJourneyV3sDispatcher,
        queryOptions: JourneyQueryOptions = JourneyQueryOptions.default
    )

    fun getTransactions(
        page: Page,
        dispatcher: GetTransactionsDispatcher
    )

    fun getTransactionById(
        transactionId: String,
        dispatcher: GetTransactionByIdDispatcher
    )

    fun getJourneyV3ById(
        journeyId: String,
        dispatcher: GetJourneyV3ByIdDispatcher
    )

    /**
     * The listener may get onJourneyDataChanged and then gets onDone with a Status; TIMEOUT means
     * timeout ran out first.
     */
    fun watchForJourney(
        trackerId: TrackerId,
        detailsLevel: JourneyDetailLevel,
        timeout: Duration,
        listener: WatchJourneyV3Listener
    )

    /**
     * Listener receives status of the request and possibly journey details.
     */
    interface WatchJourneyV3Listener {
        /**
         * Journey details of the tracker that initiated the request.
         */
        fun onJourneyDataChanged(journey: JourneyV3)

        /**
         * The request is done.
         * @param reason status of the request depending on the journey state
         */
        fun onDone(reason: Status)
    }

    /**
     * onDone gets exactly one of these values, so a when over Status covers every way a watch can
     * end.
     */
    enum class Status {

        /**
         * Journey data is provided to the listener.
         */
        JOURNEY_DATA_PROVIDED,

        /**
         * There is not data to be provided because the tracker was not started when this request was made.
         */
        JOURNEY_WILL_NOT_EXIST,

        /**
         * The tracker is still active and no journey data was found before the terminal event
         * was invoked.
         */
        TRACKER_STILL_ACTIVE,

        /**
         * No tracker found for the id.
         */
        TRACKER_NOT_FOUND,

        /**
         * The tracker has ended but the user has not yet received the journey data but the timeout has elapsed.
         */
        TIMEOUT,

        /**
         * Failed to handle the request.
         */
        UNKNOWN_ERROR
    }

    enum class JourneyDetailLevel(){
        JOURNEY_DETAILS,
        JOURNEY_DETAILS_AND_PRICE
    }

    data class JourneyQueryOptions(val includeEmptyJourneys: Boolean = INCLUDE_EMPTY_JOURNEYS_DEFAULT) {

        companion object {
            /**
             * Every call to default returns this one instance, built with includeEmptyJourneys =
             * false.
             */
            private val defaultOptions = JourneyQueryOptions()
            /**
             * Lets Java call JourneyQueryOptions.getDefault() without going through Companion.
             */
            @JvmStatic
            val default: JourneyQueryOptions get() = defaultOptions

            const val INCLUDE_EMPTY_JOURNEYS_DEFAULT = false
        }
    }

    interface GetJourneyV3sDispatcher : DispatcherWithAuthedApiCall<PagedContainer<JourneyV3>>

    interface GetTransactionsDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Transaction>>

    /**
     * The result is nullable, but unlike GetJourneyV3ByIdDispatcher there is no separate NotFound
     * callback.
     */
    interface GetTransactionByIdDispatcher : DispatcherWithAuthedApiCall<Transaction?>

    /**
     * Has both a nullable result and a NotFound callback, so handlers should cover both.
     */
    interface GetJourneyV3ByIdDispatcher : DispatcherWithAuthedApiCall<JourneyV3?>, Dispatcher.NotFound
}
