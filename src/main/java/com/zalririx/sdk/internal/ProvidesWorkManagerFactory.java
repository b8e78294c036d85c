/*
 * Dagger factory for androidx WorkManager. get() resolves a Context and asks
 * PlatformModule.createWorkManager for the instance, throwing NullPointerException if it returns
 * null.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesWorkManagerFactory implements Factory<WorkManager> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  public ProvidesWorkManagerFactory(PlatformModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // No WorkManager is kept in the factory; each call goes back to the module with a freshly
    // resolved Context.
    return provideWorkManager(module, contextProvider.get());
  }

  public static ProvidesWorkManagerFactory create(PlatformModule module,
      Provider<Context> contextProvider) {
    return new ProvidesWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager provideWorkManager(PlatformModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createWorkManager(context));
  }
}
