/*
 * Dagger factory whose only dependency besides SdkModule is ZalririxSdkParameters.
 * provideHeadersInterceptor can also be called statically when the values are already at hand.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds HeadersInterceptor from createFtqHeadersInterceptor, using the current
 * ZalririxSdkParameters on every get(). No instance is kept here.
 */
public final class ProvidesHeadersInterceptorFactory implements Factory<HeadersInterceptor> {
  private final SdkModule module;

  /**
   * Source of the parameters passed to createFtqHeadersInterceptor; it is resolved lazily, not at
   * construction.
   */
  private final Provider<ZalririxSdkParameters> parametersProvider;

  public ProvidesHeadersInterceptorFactory(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public HeadersInterceptor get() {
    return provideHeadersInterceptor(module, parametersProvider.get());
  }

  /**
   * Wraps the module and the provider without calling either of them.
   */
  public static ProvidesHeadersInterceptorFactory create(SdkModule module,
      Provider<ZalririxSdkParameters> parametersProvider) {
    return new ProvidesHeadersInterceptorFactory(module, parametersProvider);
  }

  public static HeadersInterceptor provideHeadersInterceptor(SdkModule instance,
      ZalririxSdkParameters parameters) {
    // Rejects a null interceptor with NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createFtqHeadersInterceptor(parameters));
  }
}
