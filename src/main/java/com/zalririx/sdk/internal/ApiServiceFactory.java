/*
 * Builds the CustomerCareApi for the injection graph: get pulls a Retrofit from its provider and
 * hands it, with the module, to provideApiService, which calls the module's
 * createCustomerCareHttpAdapter.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<CustomerCareApi> {
  private final SdkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(SdkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerCareApi get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static ApiServiceFactory create(SdkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  public static CustomerCareApi provideApiService(SdkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.createCustomerCareHttpAdapter(retrofit));
  }
}
