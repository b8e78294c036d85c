/*
 * Dagger factory for an Android Handler. get() resolves a Context and asks
 * PlatformModule.createHandler for the handler.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesHandlerFactory implements Factory<Handler> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  public ProvidesHandlerFactory(PlatformModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Handler get() {
    // No Handler is cached here; each call builds from a freshly resolved Context.
    return provideHandler(module, contextProvider.get());
  }

  public static ProvidesHandlerFactory create(PlatformModule module,
      Provider<Context> contextProvider) {
    return new ProvidesHandlerFactory(module, contextProvider);
  }

  public static Handler provideHandler(PlatformModule instance, Context context) {
    // Throws NullPointerException if createHandler returns null.
    return Preconditions.checkNotNullFromProvides(instance.createHandler(context));
  }
}
