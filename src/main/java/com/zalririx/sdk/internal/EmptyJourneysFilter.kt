/*
 * Returns the list unchanged when the options ask for empty journeys; otherwise keeps only
 * journeys with at least one leg, in their original order.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.HistoricalDataProvider

class EmptyJourneysFilter : JourneyHistoryFilter {
    override fun filter(
        journeys: List<JourneyV3>,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions
    ) = if (queryOptions.includeEmptyJourneys) {
        journeys
    } else {
        journeys.filter { j -> j.legs.isNotEmpty() }
    }
}
