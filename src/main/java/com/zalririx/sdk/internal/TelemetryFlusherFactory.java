/*
 * Supplies a TelemetryFlusher to Dagger. get() takes a TelemetrySqliteAdapter and a
 * TelemetryHttpAdapter from providers on each call and passes both to
 * module.createTelemetryRepository.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TelemetryFlusherFactory implements Factory<TelemetryFlusher> {
    private final SdkModule module;
    private final Provider telemetrySqliteAdapterProvider;
    private final Provider telemetryHttpAdapterProvider;

    /**
     * provider must yield the SQLite adapter and provider1 the HTTP adapter, because get() casts
     * them in that order.
     */
    public TelemetryFlusherFactory(SdkModule module, Provider provider, Provider provider1) {
        this.module = module;
        this.telemetrySqliteAdapterProvider = provider;
        this.telemetryHttpAdapterProvider = provider1;
    }

    @Override
    public TelemetryFlusher get() {
        return provideTelemetryFlusher(module, (TelemetrySqliteAdapter) telemetrySqliteAdapterProvider.get(), (TelemetryHttpAdapter) telemetryHttpAdapterProvider.get());
    }

    public static TelemetryFlusherFactory create(SdkModule module, Provider provider, Provider provider1) {
        return new TelemetryFlusherFactory(module, provider, provider1);
    }

    public static TelemetryFlusher provideTelemetryFlusher(SdkModule module, TelemetrySqliteAdapter telemetrySqliteAdapter, TelemetryHttpAdapter telemetryHttpAdapter) {
        // A null result from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createTelemetryRepository(telemetrySqliteAdapter, telemetryHttpAdapter));
    }
}
