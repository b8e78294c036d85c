/*
 * Dagger factory that builds the FusedLocationPositionProvider through
 * ServiceFactory.createLocationTracker. It supplies an Android Context, a TrackerController, a
 * MockLocationGuard, location-permission and location-settings checkers, an EventListenerRegistry
 * and a Scheduler. get() resolves all seven providers and forwards them, with the module, to the
 * static provide, which rejects a null result. The value it yields is the fused provider that
 * LocationProviderSelectorFactory combines with the GPS and fake providers.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory2 implements Factory<FusedLocationPositionProvider> {
  private final ServiceFactory sessionModule;

  private final Provider<Context> contextProvider;

  private final Provider<TrackerController> clockProvider;

  private final Provider<MockLocationGuard> mockLocationGuardProvider;

  private final Provider<LocationPermissionChecker> permissionCheckerProvider;

  private final Provider<LocationSettingsChecker> settingsCheckerProvider;

  private final Provider<EventListenerRegistry> listenerRegistryProvider;

  private final Provider<Scheduler> schedulerProvider;

  public SessionFactory2(ServiceFactory sessionModule, Provider<Context> contextProvider,
      Provider<TrackerController> clockProvider,
      Provider<MockLocationGuard> mockLocationGuardProvider,
      Provider<LocationPermissionChecker> permissionCheckerProvider,
      Provider<LocationSettingsChecker> settingsCheckerProvider,
      Provider<EventListenerRegistry> listenerRegistryProvider,
      Provider<Scheduler> schedulerProvider) {
    this.sessionModule = sessionModule;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.mockLocationGuardProvider = mockLocationGuardProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.settingsCheckerProvider = settingsCheckerProvider;
    this.listenerRegistryProvider = listenerRegistryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FusedLocationPositionProvider get() {
    // Java evaluates these left to right, so the providers are asked in field order on each call,
    // and an exception from one skips those after it. No tracker is kept between calls.
    return provide(sessionModule, contextProvider.get(), clockProvider.get(), mockLocationGuardProvider.get(), permissionCheckerProvider.get(), settingsCheckerProvider.get(), listenerRegistryProvider.get(), schedulerProvider.get());
  }

  public static SessionFactory2 create(ServiceFactory sessionModule,
      Provider<Context> contextProvider, Provider<TrackerController> clockProvider,
      Provider<MockLocationGuard> mockLocationGuardProvider,
      Provider<LocationPermissionChecker> permissionCheckerProvider,
      Provider<LocationSettingsChecker> settingsCheckerProvider,
      Provider<EventListenerRegistry> listenerRegistryProvider,
      Provider<Scheduler> schedulerProvider) {
    // Only stores the module and the seven providers.
    return new SessionFactory2(sessionModule, contextProvider, clockProvider, mockLocationGuardProvider, permissionCheckerProvider, settingsCheckerProvider, listenerRegistryProvider, schedulerProvider);
  }

  public static FusedLocationPositionProvider provide(ServiceFactory instance, Context context,
      TrackerController clock, MockLocationGuard mockLocationGuard,
      LocationPermissionChecker permissionChecker, LocationSettingsChecker settingsChecker,
      EventListenerRegistry listenerRegistry, Scheduler scheduler) {
    // Arguments go to createLocationTracker in the order provide receives them. A null tracker
    // from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createLocationTracker(context, clock, mockLocationGuard, permissionChecker, settingsChecker, listenerRegistry, scheduler));
  }
}
