/*
 * Dagger factory that turns a Retrofit from its provider into an OpenIdTokenService through
 * SdkModule.createStsHttpAdapter. A null result from the module is rejected.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory3 implements Factory<OpenIdTokenService> {
  private final SdkModule sdkModule;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory3(SdkModule sdkModule, Provider<Retrofit> retrofitProvider) {
    this.sdkModule = sdkModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OpenIdTokenService get() {
    // A Retrofit is fetched from the provider on each call, and no adapter is kept between calls.
    return provide(sdkModule, retrofitProvider.get());
  }

  public static ApiServiceFactory3 create(SdkModule sdkModule, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory3(sdkModule, retrofitProvider);
  }

  public static OpenIdTokenService provide(SdkModule instance, Retrofit retrofit) {
    // Throws NullPointerException when createStsHttpAdapter returns null.
    return Preconditions.checkNotNullFromProvides(instance.createStsHttpAdapter(retrofit));
  }
}
