/*
 * Supplies a JourneyEventSubmitter to Dagger. get() pulls a TelemetrySqliteAdapter,
 * TelemetryScheduler, LifeCycleListener and CoroutineScope from providers and passes them with
 * SdkModule to module.createTelemetryService. The static provideScopedService lets callers skip
 * the providers and pass instances directly.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ScopedServiceFactory2 implements Factory<JourneyEventSubmitter> {
    private final SdkModule module;
    private final Provider telemetrySqliteAdapterProvider;
    private final Provider telemetrySchedulerProvider;
    private final Provider lifeCycleListenerProvider;
    private final Provider scopeProvider;

    /**
     * Provider order is fixed: provider is the SQLite adapter, provider1 the scheduler, provider2
     * the lifecycle listener and provider3 the scope. Swapping them makes get() fail on a cast.
     */
    public ScopedServiceFactory2(SdkModule module, Provider provider, Provider provider1, Provider provider2, Provider provider3) {
        this.module = module;
        this.telemetrySqliteAdapterProvider = provider;
        this.telemetrySchedulerProvider = provider1;
        this.lifeCycleListenerProvider = provider2;
        this.scopeProvider = provider3;
    }

    @Override
    public JourneyEventSubmitter get() {
        return provideScopedService(module, (TelemetrySqliteAdapter) telemetrySqliteAdapterProvider.get(), (TelemetryScheduler) telemetrySchedulerProvider.get(), (LifeCycleListener) lifeCycleListenerProvider.get(), (CoroutineScope) scopeProvider.get());
    }

    public static ScopedServiceFactory2 create(SdkModule module, Provider provider, Provider provider1, Provider provider2, Provider provider3) {
        return new ScopedServiceFactory2(module, provider, provider1, provider2, provider3);
    }

    public static JourneyEventSubmitter provideScopedService(SdkModule module, TelemetrySqliteAdapter telemetrySqliteAdapter, TelemetryScheduler telemetryScheduler, LifeCycleListener lifeCycleListener, CoroutineScope coroutineScope) {
        // A null service from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createTelemetryService(telemetrySqliteAdapter, telemetryScheduler, lifeCycleListener, coroutineScope));
    }
}
