/*
 * Dagger factory binding StringSetStore. get() resolves a PositionProvider and a MockLocationGuard
 * and passes them with SdkModule to provideStringSetStore, which gets the store from
 * createClientOptionsListener.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesStringSetStoreFactory implements Factory<StringSetStore> {
  private final SdkModule module;

  /**
   * A provider of a PositionProvider, hence the doubled name; it is resolved on each get().
   */
  private final Provider<PositionProvider> positionProviderProvider;

  /**
   * Supplies the guard passed second to createClientOptionsListener.
   */
  private final Provider<MockLocationGuard> mockLocationGuardProvider;

  public ProvidesStringSetStoreFactory(SdkModule module,
      Provider<PositionProvider> positionProviderProvider,
      Provider<MockLocationGuard> mockLocationGuardProvider) {
    this.module = module;
    this.positionProviderProvider = positionProviderProvider;
    this.mockLocationGuardProvider = mockLocationGuardProvider;
  }

  @Override
  public StringSetStore get() {
    // The result is not cached, so each call asks the module again with freshly resolved
    // arguments.
    return provideStringSetStore(module, positionProviderProvider.get(), mockLocationGuardProvider.get());
  }

  public static ProvidesStringSetStoreFactory create(SdkModule module,
      Provider<PositionProvider> positionProviderProvider,
      Provider<MockLocationGuard> mockLocationGuardProvider) {
    return new ProvidesStringSetStoreFactory(module, positionProviderProvider, mockLocationGuardProvider);
  }

  public static StringSetStore provideStringSetStore(SdkModule instance,
      PositionProvider positionProvider, MockLocationGuard mockLocationGuard) {
    // A null store triggers NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createClientOptionsListener(positionProvider, mockLocationGuard));
  }
}
