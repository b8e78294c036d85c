/*
 * Dagger factory that uses a ServiceFactory4 module, not SdkModule, to build a
 * LocationProviderSelector. It combines a fused-location provider, a GPS provider and a
 * FakePositionProviderFactory. The FusedLocationPositionProvider type is the one SessionFactory2
 * produces.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationProviderSelectorFactory implements Factory<LocationProviderSelector> {
  private final ServiceFactory4 module;

  private final Provider<FusedLocationPositionProvider> sessionProvider;

  private final Provider<GpsLocationProvider> storeProvider;

  private final Provider<FakePositionProviderFactory> clockProvider;

  public LocationProviderSelectorFactory(ServiceFactory4 module,
      Provider<FusedLocationPositionProvider> sessionProvider,
      Provider<GpsLocationProvider> storeProvider,
      Provider<FakePositionProviderFactory> clockProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public LocationProviderSelector get() {
    // Providers are queried in order (fused, GPS, fake) on each call, and the factory keeps no
    // selector between calls.
    return provide(module, sessionProvider.get(), storeProvider.get(), clockProvider.get());
  }

  public static LocationProviderSelectorFactory create(ServiceFactory4 module,
      Provider<FusedLocationPositionProvider> sessionProvider,
      Provider<GpsLocationProvider> storeProvider,
      Provider<FakePositionProviderFactory> clockProvider) {
    return new LocationProviderSelectorFactory(module, sessionProvider, storeProvider, clockProvider);
  }

  public static LocationProviderSelector provide(ServiceFactory4 module,
      FusedLocationPositionProvider sessionProvider, GpsLocationProvider storeProvider,
      FakePositionProviderFactory clockProvider) {
    // The result comes from createPositionProviderFactory. Null is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createPositionProviderFactory(sessionProvider, storeProvider, clockProvider));
  }
}
