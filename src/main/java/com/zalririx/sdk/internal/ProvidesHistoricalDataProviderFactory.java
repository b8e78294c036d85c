/*
 * Abstract holder of a static provide method. It builds a HistoricalDataProvider from a
 * TrackerApi, a PageLoader and an InternalJourneyTracking through SdkModule, and fails with
 * NullPointerException on a null result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesHistoricalDataProviderFactory implements Factory<HistoricalDataProvider> {
  public static HistoricalDataProvider provideHistoricalDataProvider(SdkModule instance,
      TrackerApi trackerApi, PageLoader pageLoader,
      InternalJourneyTracking internalJourneyTracking) {
    return Preconditions.checkNotNullFromProvides(instance.createHistoricalDataProvider(trackerApi, pageLoader, internalJourneyTracking));
  }
}
