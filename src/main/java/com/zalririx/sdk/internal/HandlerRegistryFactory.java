/*
 * Dagger factory for the HandlerRegistry that SdkModule.createTrackingMonitors assembles. get()
 * resolves all nine providers in field order and passes their values, with the module, to the
 * static provide. provide forwards them in the same order and rejects a null registry. The factory
 * holds no registry, so each get() asks the module for a new one.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the HandlerRegistry through createTrackingMonitors from nine monitor and listener
 * dependencies. These include the PowerTypeSource and EnumSetListener types that other
 * factories here provide.
 */
public final class HandlerRegistryFactory implements Factory<HandlerRegistry> {
  private final SdkModule sdkModule;

  private final Provider<TrackingHandler> cacheProvider;

  private final Provider<ConnectivityListener> busProvider;

  private final Provider<PositionProvider> connectionProvider;

  /**
   * The PowerTypeSource supplied here always reports SignalType.POWER from getType and casts every
   * signal to TrackingHandler2 when it adds or removes a listener.
   */
  private final Provider<PowerTypeSource> sessionProvider;

  private final Provider<LifeCycleListener> uploaderProvider;

  private final Provider<ManagedLifecycle> schedulerProvider;

  /**
   * The EnumSetListener type here is the one ArchiveFactory builds from a TrackerController.
   */
  private final Provider<EnumSetListener> archiveProvider;

  private final Provider<AnalyticsMonitor> reporterProvider;

  private final Provider<Flushable> auditorProvider;

  public HandlerRegistryFactory(SdkModule sdkModule, Provider<TrackingHandler> cacheProvider,
      Provider<ConnectivityListener> busProvider,
      Provider<PositionProvider> connectionProvider,
      Provider<PowerTypeSource> sessionProvider,
      Provider<LifeCycleListener> uploaderProvider,
      Provider<ManagedLifecycle> schedulerProvider, Provider<EnumSetListener> archiveProvider,
      Provider<AnalyticsMonitor> reporterProvider, Provider<Flushable> auditorProvider) {
    this.sdkModule = sdkModule;
    this.cacheProvider = cacheProvider;
    this.busProvider = busProvider;
    this.connectionProvider = connectionProvider;
    this.sessionProvider = sessionProvider;
    this.uploaderProvider = uploaderProvider;
    this.schedulerProvider = schedulerProvider;
    this.archiveProvider = archiveProvider;
    this.reporterProvider = reporterProvider;
    this.auditorProvider = auditorProvider;
  }

  @Override
  public HandlerRegistry get() {
    // Evaluated left to right, so cache, bus, connection, session, uploader, scheduler, archive,
    // reporter and auditor are resolved in that order on every call. A provider that throws stops
    // the later ones from being asked.
    return provide(sdkModule, cacheProvider.get(), busProvider.get(), connectionProvider.get(), sessionProvider.get(), uploaderProvider.get(), schedulerProvider.get(), archiveProvider.get(), reporterProvider.get(), auditorProvider.get());
  }

  public static HandlerRegistryFactory create(SdkModule sdkModule,
      Provider<TrackingHandler> cacheProvider, Provider<ConnectivityListener> busProvider,
      Provider<PositionProvider> connectionProvider,
      Provider<PowerTypeSource> sessionProvider,
      Provider<LifeCycleListener> uploaderProvider,
      Provider<ManagedLifecycle> schedulerProvider,
      Provider<EnumSetListener> archiveProvider, Provider<AnalyticsMonitor> reporterProvider,
      Provider<Flushable> auditorProvider) {
    // Only stores the module and providers; none of them is invoked here.
    return new HandlerRegistryFactory(sdkModule, cacheProvider, busProvider, connectionProvider, sessionProvider, uploaderProvider, schedulerProvider, archiveProvider, reporterProvider, auditorProvider);
  }

  public static HandlerRegistry provide(SdkModule instance, TrackingHandler cache,
      ConnectivityListener bus, PositionProvider connection, PowerTypeSource session,
      LifeCycleListener uploader, ManagedLifecycle scheduler, EnumSetListener archive,
      AnalyticsMonitor reporter, Flushable auditor) {
    // The argument order must match createTrackingMonitors. A null from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createTrackingMonitors(cache, bus, connection, session, uploader, scheduler, archive, reporter, auditor));
  }
}
