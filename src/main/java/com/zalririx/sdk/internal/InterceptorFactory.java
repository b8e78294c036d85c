/*
 * Dagger factory for the okhttp3 Interceptor built by SdkModule.createAuthenticationInterceptor.
 * That method takes the SDK parameters, an AuthorizationTokenNotifier, an HttpConfig and an
 * AccessTokenProvider. The AccessTokenProvider type is the one TrackerFactory2 supplies. The
 * Interceptor type is what ApiRetrofitFactory and RetrofitWithInterceptorFactory take through
 * their interceptor providers.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorFactory implements Factory<Interceptor> {
  private final SdkModule sdkModule;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<AuthorizationTokenNotifier> authProvider;

  private final Provider<HttpConfig> policyProvider;

  private final Provider<AccessTokenProvider> sessionProvider;

  public InterceptorFactory(SdkModule sdkModule,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<AuthorizationTokenNotifier> authProvider, Provider<HttpConfig> policyProvider,
      Provider<AccessTokenProvider> sessionProvider) {
    this.sdkModule = sdkModule;
    this.parametersProvider = parametersProvider;
    this.authProvider = authProvider;
    this.policyProvider = policyProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Interceptor get() {
    // Every call resolves the four providers in field order and builds through the module again.
    // Nothing is cached here.
    return provide(sdkModule, parametersProvider.get(), authProvider.get(), policyProvider.get(), sessionProvider.get());
  }

  public static InterceptorFactory create(SdkModule sdkModule,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<AuthorizationTokenNotifier> authProvider, Provider<HttpConfig> policyProvider,
      Provider<AccessTokenProvider> sessionProvider) {
    // Only stores its arguments; no provider is called until get().
    return new InterceptorFactory(sdkModule, parametersProvider, authProvider, policyProvider, sessionProvider);
  }

  public static Interceptor provide(SdkModule instance, ZalririxSdkParameters parameters,
      AuthorizationTokenNotifier auth, HttpConfig policy, AccessTokenProvider session) {
    // A null interceptor from the module is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createAuthenticationInterceptor(parameters, auth, policy, session));
  }
}
