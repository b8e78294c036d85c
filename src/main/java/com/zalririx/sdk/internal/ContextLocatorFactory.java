/*
 * Dagger factory that creates a PlayServicesInfo directly from a Context, with no module involved.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextLocatorFactory implements Factory<PlayServicesInfo> {
  private final Provider<Context> contextProvider;

  public ContextLocatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayServicesInfo get() {
    return provide(contextProvider.get());
  }

  public static ContextLocatorFactory create(Provider<Context> contextProvider) {
    return new ContextLocatorFactory(contextProvider);
  }

  public static PlayServicesInfo provide(Context context) {
    // A constructor cannot yield null, so no null check is needed. Each call makes a new instance.
    return new PlayServicesInfo(context);
  }
}
