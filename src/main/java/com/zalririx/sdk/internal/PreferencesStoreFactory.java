/*
 * Dagger factory for SuspendActions. get() takes SharedPreferences and a DispatcherProvider from
 * their providers and hands them to SdkModule.createMotionDataRepository. create() makes a new
 * factory on each call.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<SuspendActions> {
  private final SdkModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Supplies the DispatcherProvider whose value becomes the second argument of
   * createMotionDataRepository.
   */
  private final Provider<DispatcherProvider> loggerProvider;

  public PreferencesStoreFactory(SdkModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DispatcherProvider> loggerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SuspendActions get() {
    return providePreferencesStore(module, preferencesProvider.get(), loggerProvider.get());
  }

  public static PreferencesStoreFactory create(SdkModule module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DispatcherProvider> loggerProvider) {
    return new PreferencesStoreFactory(module, preferencesProvider, loggerProvider);
  }

  public static SuspendActions providePreferencesStore(SdkModule module,
      SharedPreferences preferences, DispatcherProvider dispatcherProvider) {
    // Arguments go in the module method's order, preferences first and then the dispatcher
    // provider. A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.createMotionDataRepository(preferences, dispatcherProvider));
  }
}
