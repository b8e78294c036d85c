/*
 * Dagger factory for the AccessTokenProvider built by SdkModule.createTokenLoader. It uses an
 * AuthorizationTokenNotifier, an OpenIdTokenService, the SDK parameters, a SharedDeferredHolder
 * and a CoroutineScope. The OpenIdTokenService type is what ApiServiceFactory3 produces, and the
 * AccessTokenProvider type is what InterceptorFactory consumes. The AuthorizationTokenNotifier
 * type is also passed to InterceptorFactory.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TrackerFactory2 implements Factory<AccessTokenProvider> {
  private final SdkModule sdkModule;

  private final Provider<AuthorizationTokenNotifier> gatewayProvider;

  private final Provider<OpenIdTokenService> apiProvider;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  private final Provider<SharedDeferredHolder> policyProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public TrackerFactory2(SdkModule sdkModule, Provider<AuthorizationTokenNotifier> gatewayProvider,
      Provider<OpenIdTokenService> apiProvider,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<SharedDeferredHolder> policyProvider, Provider<CoroutineScope> scopeProvider) {
    this.sdkModule = sdkModule;
    this.gatewayProvider = gatewayProvider;
    this.apiProvider = apiProvider;
    this.parametersProvider = parametersProvider;
    this.policyProvider = policyProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public AccessTokenProvider get() {
    // Providers are resolved in field order: gateway, api, parameters, policy, scope. Nothing is
    // cached, so each call asks the module for a new loader.
    return provide(sdkModule, gatewayProvider.get(), apiProvider.get(), parametersProvider.get(), policyProvider.get(), scopeProvider.get());
  }

  public static TrackerFactory2 create(SdkModule sdkModule,
      Provider<AuthorizationTokenNotifier> gatewayProvider,
      Provider<OpenIdTokenService> apiProvider,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<SharedDeferredHolder> policyProvider, Provider<CoroutineScope> scopeProvider) {
    // Captures the providers without resolving any of them.
    return new TrackerFactory2(sdkModule, gatewayProvider, apiProvider, parametersProvider, policyProvider, scopeProvider);
  }

  public static AccessTokenProvider provide(SdkModule instance,
      AuthorizationTokenNotifier gateway, OpenIdTokenService api, ZalririxSdkParameters parameters,
      SharedDeferredHolder policy, CoroutineScope scope) {
    // A null from createTokenLoader is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTokenLoader(gateway, api, parameters, policy, scope));
  }
}
