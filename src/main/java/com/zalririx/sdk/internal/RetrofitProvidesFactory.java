/*
 * Static helper that builds a TrackerApi from a Retrofit instance via
 * SdkModule.createJourneyHttpAdapter, throwing NullPointerException on a null result.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RetrofitProvidesFactory implements Factory<TrackerApi> {
  public static TrackerApi provideRetrofitService(SdkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createJourneyHttpAdapter(retrofit));
  }
}
