/*
 * Dagger factory that binds AuthorizedRequestBuilder, which SdkModule.createTokenManager produces.
 * Its inputs are a Context, the SDK parameters, two AuthorizationTokenNotifier instances and an
 * AccessTokenProvider. get() resolves all five providers in field order and passes them to
 * provideSdkComponent, caching nothing.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesSdkComponentFactory implements Factory<AuthorizedRequestBuilder> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ZalririxSdkParameters> parametersProvider;

  /**
   * Two providers share the AuthorizationTokenNotifier type. The component decides which binding
   * feeds each one, so their order in create and in the constructor must match the parameter order
   * of the module method.
   */
  private final Provider<AuthorizationTokenNotifier> firstTokenNotifierProvider;

  /**
   * The second notifier, passed as the fourth argument of createTokenManager.
   */
  private final Provider<AuthorizationTokenNotifier> secondTokenNotifierProvider;

  /**
   * A provider of an AccessTokenProvider, hence the doubled name; it supplies the last argument to
   * the module.
   */
  private final Provider<AccessTokenProvider> accessTokenProviderProvider;

  public ProvidesSdkComponentFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<AuthorizationTokenNotifier> firstTokenNotifierProvider,
      Provider<AuthorizationTokenNotifier> secondTokenNotifierProvider,
      Provider<AccessTokenProvider> accessTokenProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.parametersProvider = parametersProvider;
    this.firstTokenNotifierProvider = firstTokenNotifierProvider;
    this.secondTokenNotifierProvider = secondTokenNotifierProvider;
    this.accessTokenProviderProvider = accessTokenProviderProvider;
  }

  @Override
  public AuthorizedRequestBuilder get() {
    return provideSdkComponent(module, contextProvider.get(), parametersProvider.get(), firstTokenNotifierProvider.get(), secondTokenNotifierProvider.get(), accessTokenProviderProvider.get());
  }

  public static ProvidesSdkComponentFactory create(SdkModule module,
      Provider<Context> contextProvider,
      Provider<ZalririxSdkParameters> parametersProvider,
      Provider<AuthorizationTokenNotifier> firstTokenNotifierProvider,
      Provider<AuthorizationTokenNotifier> secondTokenNotifierProvider,
      Provider<AccessTokenProvider> accessTokenProviderProvider) {
    // Swapping the two notifier providers here would still compile, but would feed them to the
    // module in reverse.
    return new ProvidesSdkComponentFactory(module, contextProvider, parametersProvider, firstTokenNotifierProvider, secondTokenNotifierProvider, accessTokenProviderProvider);
  }

  public static AuthorizedRequestBuilder provideSdkComponent(SdkModule instance,
      Context context, ZalririxSdkParameters parameters,
      AuthorizationTokenNotifier firstTokenNotifier, AuthorizationTokenNotifier secondTokenNotifier,
      AccessTokenProvider accessTokenProvider) {
    // A null from createTokenManager raises NullPointerException through Dagger's check.
    return Preconditions.checkNotNullFromProvides(instance.createTokenManager(context, parameters, firstTokenNotifier, secondTokenNotifier, accessTokenProvider));
  }
}
