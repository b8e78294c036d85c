/*
 * Dagger factory for a Retrofit built by SdkModule.createStsRetrofit from the SDK parameters and a
 * HeadersInterceptor. Unlike ApiRetrofitFactory, it takes no okhttp3 Interceptor or
 * HeaderInterceptor.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final SdkModule sdkModule;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<HeadersInterceptor> configProvider;

  public RetrofitFactory(SdkModule sdkModule, Provider<ZalririxSdkParameters> parametersProvider,
      Provider<HeadersInterceptor> configProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Parameters are resolved before the HeadersInterceptor, and each call asks the module for a
    // new Retrofit.
    return provide(sdkModule, parametersProvider.get(), configProvider.get());
  }

  public static RetrofitFactory create(SdkModule sdkModule,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<HeadersInterceptor> configProvider) {
    return new RetrofitFactory(sdkModule, parametersProvider, configProvider);
  }

  public static Retrofit provide(SdkModule instance, ZalririxSdkParameters parameters,
      HeadersInterceptor config) {
    // Null from createStsRetrofit is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createStsRetrofit(parameters, config));
  }
}
