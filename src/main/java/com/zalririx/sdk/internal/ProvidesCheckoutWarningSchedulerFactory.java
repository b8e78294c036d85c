/*
 * Dagger factory for CheckoutWarningScheduler. get() resolves the tracker controller, the tracking
 * handler, the coroutine scope and the dispatcher provider, in that order. It passes them with
 * SdkModule to provideCheckoutWarningScheduler, which builds the scheduler through
 * createCheckoutWarningMonitor. Nothing is cached, so each get() returns whatever the module
 * produces from freshly resolved arguments.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProvidesCheckoutWarningSchedulerFactory implements Factory<CheckoutWarningScheduler> {
  private final SdkModule module;

  private final Provider<TrackerController> trackerControllerProvider;

  private final Provider<TrackingHandler> trackingHandlerProvider;

  /**
   * Scope passed to the module together with the dispatcher provider; this factory launches no
   * work of its own.
   */
  private final Provider<CoroutineScope> scopeProvider;

  /**
   * A provider of a DispatcherProvider, which is why the name is doubled.
   */
  private final Provider<DispatcherProvider> dispatcherProviderProvider;

  public ProvidesCheckoutWarningSchedulerFactory(SdkModule module, Provider<TrackerController> trackerControllerProvider,
      Provider<TrackingHandler> trackingHandlerProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    this.module = module;
    this.trackerControllerProvider = trackerControllerProvider;
    this.trackingHandlerProvider = trackingHandlerProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
  }

  @Override
  public CheckoutWarningScheduler get() {
    // Every provider is asked on each call; whether the same instances come back depends on their
    // own bindings.
    return provideCheckoutWarningScheduler(module, trackerControllerProvider.get(), trackingHandlerProvider.get(), scopeProvider.get(), dispatcherProviderProvider.get());
  }

  public static ProvidesCheckoutWarningSchedulerFactory create(SdkModule module, Provider<TrackerController> trackerControllerProvider,
      Provider<TrackingHandler> trackingHandlerProvider, Provider<CoroutineScope> scopeProvider,
      Provider<DispatcherProvider> dispatcherProviderProvider) {
    return new ProvidesCheckoutWarningSchedulerFactory(module, trackerControllerProvider, trackingHandlerProvider, scopeProvider, dispatcherProviderProvider);
  }

  public static CheckoutWarningScheduler provideCheckoutWarningScheduler(SdkModule instance,
      TrackerController trackerController, TrackingHandler trackingHandler, CoroutineScope scope,
      DispatcherProvider dispatcherProvider) {
    // A null from createCheckoutWarningMonitor becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createCheckoutWarningMonitor(trackerController, trackingHandler, scope, dispatcherProvider));
  }
}
