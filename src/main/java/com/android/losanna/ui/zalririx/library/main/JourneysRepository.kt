/*
 * Fetches journey history pages from the SDK's history provider and passes results to
 * caller-supplied lambdas. getFirstJourneys builds the first page and delegates to getJourneys,
 * which registers a dispatcher whose callbacks log and then forward either the items with the next
 * page or a single error signal.
 */
package com.android.losanna.ui.zalririx.library.main

import android.util.Log

import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

import java.io.IOException

object JourneysRepository {
    const val TAG = "JourneysRepository"

    fun getFirstJourneys(
        numberOfJourneys: Int,
        result: (List<JourneyV3>, Page?) -> Unit,
        onError: () -> Unit
    ) {
        // numberOfJourneys sets the page size of the first request.
        getJourneys(Page.first(items = numberOfJourneys), result, onError)
    }

    /**
     * result runs on success and onError when any error callback fires. If getInstance() returns
     * null, the caller gets no callback at all.
     */
    fun getJourneys(
        page: Page,
        result: (List<JourneyV3>, Page?) -> Unit,
        onError: () -> Unit
    ) {
        // A null historyProvider() also skips the request, and then neither lambda runs.
        ZalririxSdk.getInstance()?.historyProvider()
            ?.getJourneyV3s(page, object : HistoricalDataProvider.GetJourneyV3sDispatcher {
                override fun onResult(pagedJourneys: PagedContainer<JourneyV3>) {
                    Log.d(TAG, "onResult()")
                    // nextPage can be null, and it is passed back so the caller can request the
                    // following page through getJourneys.
                    result(pagedJourneys.items, pagedJourneys.nextPage)
                }

                // All four error callbacks end in the same onError() with no argument. Only the
                // logs tell unknown, network, server and auth failures apart.
                override fun onUnknownError(cause: Exception) {
                    Log.e(TAG, "onUnknownError() ${cause.message}", cause)
                    onError()
                }

                override fun onNetworkError(e: IOException) {
                    Log.e(TAG, "onNetworkError() ${e.message}", e)
                    onError()
                }

                override fun onServerError() {
                    Log.e(TAG, "onServerError()")
                    onError()
                }

                override fun onAuthError() {
                    Log.e(TAG, "onAuthError()")
                    onError()
                }

            })
    }
}
