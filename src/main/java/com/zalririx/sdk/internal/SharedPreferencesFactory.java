/*
 * Supplies an IdentifiedListener: get takes SharedPreferences from its provider, and
 * provideIdentifiedListener hands them to the module's createDeviceIdRepository.
 * PreferenceStringFactory takes a provider of this same type.
 */
package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<IdentifiedListener> {
  private final SdkModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferencesFactory(SdkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IdentifiedListener get() {
    return provideIdentifiedListener(module, preferencesProvider.get());
  }

  public static SharedPreferencesFactory create(SdkModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferencesFactory(module, preferencesProvider);
  }

  public static IdentifiedListener provideIdentifiedListener(SdkModule instance, SharedPreferences preferences) {
    // A null from createDeviceIdRepository becomes a NullPointerException instead of a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.createDeviceIdRepository(preferences));
  }
}
