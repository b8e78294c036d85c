/*
 * Supplies a TrackerRegistrar by passing a TrackerRequest, an EventsHttpAdapter, a
 * TrackerActiveMonitor and a CoroutineScope to SdkModule.createTrackerFlushService.
 * EventsHttpAdapter is the type ApiServiceFactory2 supplies, and TrackerActiveMonitor is the type
 * ScopedServiceFactory supplies. get reads the four providers in argument order on each call.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SyncServiceFactory implements Factory<TrackerRegistrar> {
    private final SdkModule module;
    private final Provider<TrackerRequest> trackerRequestProvider;
    private final Provider<EventsHttpAdapter> eventsHttpAdapterProvider;
    /**
     * Provider for the TrackerActiveMonitor, the module's third argument.
     */
    private final Provider<TrackerActiveMonitor> activeMonitorProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public SyncServiceFactory(SdkModule module, Provider<TrackerRequest> trackerRequestProvider, Provider<EventsHttpAdapter> eventsHttpAdapterProvider, Provider<TrackerActiveMonitor> activeMonitorProvider, Provider<CoroutineScope> scopeProvider) {
        this.module = module;
        this.trackerRequestProvider = trackerRequestProvider;
        this.eventsHttpAdapterProvider = eventsHttpAdapterProvider;
        this.activeMonitorProvider = activeMonitorProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public TrackerRegistrar get() {
        // A fresh read of every provider per call means the registrar receives whatever instances
        // those bindings currently yield.
        return provideTrackerFlushService(module, trackerRequestProvider.get(), eventsHttpAdapterProvider.get(), activeMonitorProvider.get(), scopeProvider.get());
    }

    public static SyncServiceFactory create(SdkModule module, Provider<TrackerRequest> trackerRequestProvider, Provider<EventsHttpAdapter> eventsHttpAdapterProvider, Provider<TrackerActiveMonitor> activeMonitorProvider, Provider<CoroutineScope> scopeProvider) {
        return new SyncServiceFactory(module, trackerRequestProvider, eventsHttpAdapterProvider, activeMonitorProvider, scopeProvider);
    }

    public static TrackerRegistrar provideTrackerFlushService(SdkModule module, TrackerRequest trackerRequest, EventsHttpAdapter eventsHttpAdapter, TrackerActiveMonitor activeMonitor, CoroutineScope scope) {
        // The module's result is checked for null, and a null result throws NullPointerException
        // instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.createTrackerFlushService(trackerRequest, eventsHttpAdapter, activeMonitor, scope));
    }
}
