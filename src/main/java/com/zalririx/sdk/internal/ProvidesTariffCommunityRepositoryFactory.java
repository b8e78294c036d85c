/*
 * Wires HttpTransitDataProvider from an HttpRequestApi and a CommunityApi. Both are resolved on
 * each get() and passed with SdkModule to createTariffCommunityRepository.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for HttpTransitDataProvider. It keeps no instance, so every get() builds a new
 * repository through the module.
 */
public final class ProvidesTariffCommunityRepositoryFactory implements Factory<HttpTransitDataProvider> {
  private final SdkModule module;

  /**
   * Supplies the HttpRequestApi passed as the first argument of the module method.
   */
  private final Provider<HttpRequestApi> firstArgProvider;

  /**
   * Supplies the CommunityApi passed second; that interface offers paged and single community
   * fetches.
   */
  private final Provider<CommunityApi> secondArgProvider;

  public ProvidesTariffCommunityRepositoryFactory(
      SdkModule module,
      Provider<HttpRequestApi> firstArgProvider,
      Provider<CommunityApi> secondArgProvider
  ) {
    this.module = module;
    this.firstArgProvider = firstArgProvider;
    this.secondArgProvider = secondArgProvider;
  }

  @Override
  public HttpTransitDataProvider get() {
        return provideTariffCommunityRepository(module, firstArgProvider.get(), secondArgProvider.get());
  }

  /**
   * Stores the module and both providers without resolving them.
   */
  public static ProvidesTariffCommunityRepositoryFactory create(SdkModule module, Provider<HttpRequestApi> firstArgProvider, Provider<CommunityApi> secondArgProvider) {
      return new ProvidesTariffCommunityRepositoryFactory(module, firstArgProvider, secondArgProvider);
  }

  public static HttpTransitDataProvider provideTariffCommunityRepository(SdkModule module, HttpRequestApi firstArg, CommunityApi secondArg
  ) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(module.createTariffCommunityRepository(firstArg, secondArg));
  }
}
