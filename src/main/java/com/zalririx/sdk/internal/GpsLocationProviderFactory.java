/*
 * Supplies a GpsLocationProvider to the injection graph. The factory keeps the ServiceFactory
 * module and seven providers. get draws one value from each and passes them to
 * provideGpsLocationProvider, which calls the module's createLocationMonitor and turns a null
 * result into a NullPointerException. The static create and provideGpsLocationProvider let
 * generated code build the factory, or call the module directly with ready values.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GpsLocationProviderFactory implements Factory<GpsLocationProvider> {
  private final ServiceFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerController> trackerControllerProvider;

  private final Provider<MockLocationGuard> mockLocationGuardProvider;

  private final Provider<LocationPermissionChecker> permissionProvider;

  private final Provider<EventListenerRegistry> eventListenerRegistryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<DispatcherProvider> dispatchersProvider;

  /**
   * Only stores the providers; none of them is called until get runs, so building the factory
   * resolves no dependency.
   */
  public GpsLocationProviderFactory(ServiceFactory module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider, Provider<MockLocationGuard> mockLocationGuardProvider,
      Provider<LocationPermissionChecker> permissionProvider,
      Provider<EventListenerRegistry> eventListenerRegistryProvider, Provider<Scheduler> schedulerProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackerControllerProvider = trackerControllerProvider;
    this.mockLocationGuardProvider = mockLocationGuardProvider;
    this.permissionProvider = permissionProvider;
    this.eventListenerRegistryProvider = eventListenerRegistryProvider;
    this.schedulerProvider = schedulerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public GpsLocationProvider get() {
    // The seven providers are asked once each, left to right in parameter order; a provider that
    // throws stops the call before the module is reached.
    return provideGpsLocationProvider(module, contextProvider.get(), trackerControllerProvider.get(), mockLocationGuardProvider.get(), permissionProvider.get(), eventListenerRegistryProvider.get(), schedulerProvider.get(), dispatchersProvider.get());
  }

  public static GpsLocationProviderFactory create(ServiceFactory module, Provider<Context> contextProvider,
      Provider<TrackerController> trackerControllerProvider, Provider<MockLocationGuard> mockLocationGuardProvider,
      Provider<LocationPermissionChecker> permissionProvider,
      Provider<EventListenerRegistry> eventListenerRegistryProvider, Provider<Scheduler> schedulerProvider,
      Provider<DispatcherProvider> dispatchersProvider) {
    return new GpsLocationProviderFactory(module, contextProvider, trackerControllerProvider, mockLocationGuardProvider, permissionProvider, eventListenerRegistryProvider, schedulerProvider, dispatchersProvider);
  }

  public static GpsLocationProvider provideGpsLocationProvider(ServiceFactory instance, Context context,
      TrackerController trackerController, MockLocationGuard mockLocationGuard,
      LocationPermissionChecker permissionChecker, EventListenerRegistry eventListenerRegistry,
      Scheduler scheduler, DispatcherProvider dispatcherProvider) {
    // The Context and the permission checker reach createLocationMonitor unchanged; the factory
    // adds no check of its own beyond the final null test.
    return Preconditions.checkNotNullFromProvides(instance.createLocationMonitor(context, trackerController, mockLocationGuard, permissionChecker, eventListenerRegistry, scheduler, dispatcherProvider));
  }
}
