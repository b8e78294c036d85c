/*
 * Dagger factory that supplies a Retrofit built by SdkModule.createV1Retrofit from the SDK
 * parameters and three interceptors. get() pulls one value from each provider and hands them, with
 * the module, to the static provide. provide can also be called directly, without a factory
 * instance, and it rejects a null result from the module.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final SdkModule sdkModule;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<HeaderInterceptor> policyProvider;

  private final Provider<HeadersInterceptor> configProvider;

  public ApiRetrofitFactory(SdkModule sdkModule, Provider<ZalririxSdkParameters> parametersProvider,
      Provider<Interceptor> interceptorProvider, Provider<HeaderInterceptor> policyProvider,
      Provider<HeadersInterceptor> configProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
    this.interceptorProvider = interceptorProvider;
    this.policyProvider = policyProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the four providers are asked in field order on
    // every call. No result is kept between calls.
    return provide(sdkModule, parametersProvider.get(), interceptorProvider.get(), policyProvider.get(), configProvider.get());
  }

  public static ApiRetrofitFactory create(SdkModule sdkModule,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<Interceptor> interceptorProvider, Provider<HeaderInterceptor> policyProvider,
      Provider<HeadersInterceptor> configProvider) {
    return new ApiRetrofitFactory(sdkModule, parametersProvider, interceptorProvider, policyProvider, configProvider);
  }

  public static Retrofit provide(SdkModule instance, ZalririxSdkParameters parameters,
      Interceptor interceptor, HeaderInterceptor policy, HeadersInterceptor config) {
    // checkNotNullFromProvides throws NullPointerException if createV1Retrofit returns null;
    // otherwise it passes the object through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.createV1Retrofit(parameters, interceptor, policy, config));
  }
}
