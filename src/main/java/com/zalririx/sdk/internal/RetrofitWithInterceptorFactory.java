/*
 * Dagger factory for a Retrofit built by SdkModule.createServerClockRetrofit. It takes the SDK
 * parameters, a generic okhttp3 Interceptor, a ServerClockInterceptor, a HeaderInterceptor and a
 * HeadersInterceptor. It needs everything ApiRetrofitFactory does plus the ServerClockInterceptor.
 * get() resolves the five providers and hands their values, with the module, to the static
 * provide, which rejects a null result.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public final class RetrofitWithInterceptorFactory implements Factory<Retrofit> {
  private final SdkModule sdkModule;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<ServerClockInterceptor> callProvider;

  private final Provider<HeaderInterceptor> requestProvider;

  private final Provider<HeadersInterceptor> configProvider;

  public RetrofitWithInterceptorFactory(SdkModule sdkModule,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<Interceptor> interceptorProvider, Provider<ServerClockInterceptor> callProvider,
      Provider<HeaderInterceptor> requestProvider, Provider<HeadersInterceptor> configProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
    this.interceptorProvider = interceptorProvider;
    this.callProvider = callProvider;
    this.requestProvider = requestProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are called in field order on every invocation: parameters, interceptor, call,
    // request, config. If one throws, the rest are not asked.
    return provide(sdkModule, parametersProvider.get(), interceptorProvider.get(), callProvider.get(), requestProvider.get(), configProvider.get());
  }

  public static RetrofitWithInterceptorFactory create(SdkModule sdkModule,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<Interceptor> interceptorProvider, Provider<ServerClockInterceptor> callProvider,
      Provider<HeaderInterceptor> requestProvider, Provider<HeadersInterceptor> configProvider) {
    // Captures the providers without resolving any of them.
    return new RetrofitWithInterceptorFactory(sdkModule, parametersProvider, interceptorProvider, callProvider, requestProvider, configProvider);
  }

  public static Retrofit provide(SdkModule instance, ZalririxSdkParameters parameters,
      Interceptor interceptor, ServerClockInterceptor call, HeaderInterceptor request,
      HeadersInterceptor config) {
    // The argument order must match createServerClockRetrofit. A null Retrofit becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createServerClockRetrofit(parameters, interceptor, call, request, config));
  }
}
