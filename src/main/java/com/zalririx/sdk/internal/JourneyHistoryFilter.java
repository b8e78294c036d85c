package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3;
import com.zalririx.sdk.api.services.HistoricalDataProvider;

import java.util.List;

/**
 * Filters a list of journeys based on the given options.
 */
public interface JourneyHistoryFilter {

  /**
   * @param journeys         The journeys to filter
   * @param queryOptionsItem The options to filter based on
   * @return The filtered list of journeys.
   */
  List<JourneyV3> filter(List<JourneyV3> journeys, HistoricalDataProvider.JourneyQueryOptions queryOptionsItem);
}
