/*
 * Dagger factory that obtains a TokenSource from SdkModule.createTrackingTokenStorage, given only
 * an Android Context.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<TokenSource> {
  private final SdkModule sdkModule;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(SdkModule sdkModule, Provider<Context> contextProvider) {
    this.sdkModule = sdkModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenSource get() {
    // The Context is resolved on each call, and the factory does not hold on to the TokenSource it
    // gets back.
    return provide(sdkModule, contextProvider.get());
  }

  public static PreferencesFactory create(SdkModule sdkModule, Provider<Context> contextProvider) {
    return new PreferencesFactory(sdkModule, contextProvider);
  }

  public static TokenSource provide(SdkModule instance, Context context) {
    // A null storage object from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTrackingTokenStorage(context));
  }
}
