/*
 * Supplies a TrackerActiveMonitor built by SdkModule.createTrackerActiveMonitor from a
 * TrackerRequest, a LifeCycleListener and a CoroutineScope. LifeCycleListener is the type
 * CoroutineServiceFactory supplies. TrackerActiveMonitor is in turn a dependency that
 * SyncServiceFactory takes.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedServiceFactory implements Factory<TrackerActiveMonitor> {
    private final SdkModule module;
    private final Provider<TrackerRequest> configProvider;
    /**
     * Provider for the LifeCycleListener that the module receives as its second argument.
     */
    private final Provider<LifeCycleListener> dispatcherProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public ScopedServiceFactory(SdkModule module, Provider<TrackerRequest> configProvider, Provider<LifeCycleListener> dispatcherProvider, Provider<CoroutineScope> scopeProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public TrackerActiveMonitor get() {
        // Reads the config, listener and scope providers in that order on each call.
        return provideTrackerActiveMonitor(module, configProvider.get(), dispatcherProvider.get(), scopeProvider.get());
    }

    public static ScopedServiceFactory create(SdkModule module, Provider<TrackerRequest> configProvider, Provider<LifeCycleListener> dispatcherProvider, Provider<CoroutineScope> scopeProvider) {
        return new ScopedServiceFactory(module, configProvider, dispatcherProvider, scopeProvider);
    }

    public static TrackerActiveMonitor provideTrackerActiveMonitor(SdkModule module, TrackerRequest trackerRequest, LifeCycleListener lifeCycleListener, CoroutineScope scope) {
        // A null monitor raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createTrackerActiveMonitor(trackerRequest, lifeCycleListener, scope));
    }
}
