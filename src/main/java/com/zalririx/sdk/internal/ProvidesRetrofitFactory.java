/*
 * Dagger factory for a Retrofit built by SdkModule.createUnauthenticatedRetrofit from the SDK
 * parameters and three interceptors. get() resolves the parameters, then ServerClockInterceptor,
 * HeaderInterceptor and HeadersInterceptor, in that order, and passes them on. The factory caches
 * nothing.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final SdkModule module;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<ServerClockInterceptor> serverClockInterceptorProvider;

  /**
   * HeaderInterceptor and HeadersInterceptor are separate types with near-identical names, and
   * both are passed by position, so keep them apart when editing.
   */
  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<HeadersInterceptor> headersInterceptorProvider;

  public ProvidesRetrofitFactory(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<ServerClockInterceptor> serverClockInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
    this.serverClockInterceptorProvider = serverClockInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Argument order matters: the module method takes the parameters first, then the server clock,
    // header and headers interceptors.
    return provideRetrofit(module, parametersProvider.get(), serverClockInterceptorProvider.get(), headerInterceptorProvider.get(), headersInterceptorProvider.get());
  }

  public static ProvidesRetrofitFactory create(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<ServerClockInterceptor> serverClockInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HeadersInterceptor> headersInterceptorProvider) {
    // Stores the five references; nothing is resolved until get().
    return new ProvidesRetrofitFactory(module, parametersProvider, serverClockInterceptorProvider, headerInterceptorProvider, headersInterceptorProvider);
  }

  public static Retrofit provideRetrofit(SdkModule instance, ZalririxSdkParameters parameters,
      ServerClockInterceptor serverClockInterceptor, HeaderInterceptor headerInterceptor,
      HeadersInterceptor headersInterceptor) {
    // A null Retrofit from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createUnauthenticatedRetrofit(parameters, serverClockInterceptor, headerInterceptor, headersInterceptor));
  }
}
