/*
 * Supplies a String for the graph: get takes an IdentifiedListener from its provider, and
 * provideString passes it to the module's createDeviceId.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceStringFactory implements Factory<String> {
  private final SdkModule module;

  private final Provider<IdentifiedListener> identifiedListenerProvider;

  public PreferenceStringFactory(SdkModule module, Provider<IdentifiedListener> identifiedListenerProvider) {
    this.module = module;
    // The IdentifiedListener provider is only read inside get, once per call.
    this.identifiedListenerProvider = identifiedListenerProvider;
  }

  @Override
  public String get() {
    return provideString(module, identifiedListenerProvider.get());
  }

  public static PreferenceStringFactory create(SdkModule module,
      Provider<IdentifiedListener> identifiedListenerProvider) {
    return new PreferenceStringFactory(module, identifiedListenerProvider);
  }

  public static String provideString(SdkModule instance, IdentifiedListener identifiedListener) {
    // A null from createDeviceId becomes a NullPointerException, so callers of get never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.createDeviceId(identifiedListener));
  }
}
