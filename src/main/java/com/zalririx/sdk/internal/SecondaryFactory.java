/*
 * Supplies a Flushable: get takes a Context and a TrackerController from their providers, and
 * provideSecondary passes both to the ServiceFactory4 module's createTimeKeeper.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryFactory implements Factory<Flushable> {
  private final ServiceFactory4 module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerController> trackerControllerProvider;

  /**
   * Only stores the providers; nothing is resolved until get runs.
   */
  public SecondaryFactory(ServiceFactory4 module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerControllerProvider = trackerControllerProvider;
  }

  @Override
  public Flushable get() {
    // The providers are asked in argument order, Context first, once each per call.
    return provideSecondary(module, contextProvider.get(), trackerControllerProvider.get());
  }

  public static SecondaryFactory create(ServiceFactory4 module,
      Provider<Context> contextProvider, Provider<TrackerController> trackerControllerProvider) {
    return new SecondaryFactory(module, contextProvider, trackerControllerProvider);
  }

  public static Flushable provideSecondary(ServiceFactory4 instance, Context context,
      TrackerController trackerController) {
    // checkNotNullFromProvides throws a NullPointerException if createTimeKeeper returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.createTimeKeeper(context, trackerController));
  }
}
