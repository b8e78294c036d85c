/*
 * Dagger factory that turns a Retrofit instance into a PassService through
 * SdkModule.createCompanionPassHttpAdapter, rejecting a null result with NullPointerException.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<PassService> {
  private final SdkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(SdkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PassService get() {
    // Nothing is cached here, and the component registers this factory without DoubleCheck, so
    // each get() asks for Retrofit again and calls the module again.
    return provideService(module, retrofitProvider.get());
  }

  public static RetrofitServiceFactory create(SdkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }

  public static PassService provideService(SdkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.createCompanionPassHttpAdapter(retrofit));
  }
}
