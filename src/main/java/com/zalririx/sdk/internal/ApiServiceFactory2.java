/*
 * Builds the EventsHttpAdapter binding from a Retrofit, a TrackerController, a TokenSource and a
 * JourneyEventSubmitter, each drawn from its own provider. get resolves the four providers in that
 * order and hands the values, with the module, to provideEventsHttpAdapter, which delegates to
 * SdkModule.createEventsHttpAdapter.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory2 implements Factory<EventsHttpAdapter> {
    private final SdkModule module;
    private final Provider<Retrofit> retrofitProvider;
    /**
     * Supplies the TrackerController that becomes the second argument to createEventsHttpAdapter.
     */
    private final Provider<TrackerController> clockProvider;
    private final Provider<TokenSource> tokenSourceProvider;
    private final Provider<JourneyEventSubmitter> eventSubmitterProvider;

    public ApiServiceFactory2(SdkModule module, Provider<Retrofit> retrofitProvider, Provider<TrackerController> clockProvider, Provider<TokenSource> tokenSourceProvider, Provider<JourneyEventSubmitter> eventSubmitterProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.clockProvider = clockProvider;
        this.tokenSourceProvider = tokenSourceProvider;
        this.eventSubmitterProvider = eventSubmitterProvider;
    }

    @Override
    public EventsHttpAdapter get() {
        // Each call pulls values from every provider again, so whether instances are shared
        // depends on how those providers are scoped, not on this factory.
        return provideEventsHttpAdapter(module, retrofitProvider.get(), clockProvider.get(), tokenSourceProvider.get(), eventSubmitterProvider.get());
    }

    public static ApiServiceFactory2 create(SdkModule module, Provider<Retrofit> retrofitProvider, Provider<TrackerController> clockProvider, Provider<TokenSource> tokenSourceProvider, Provider<JourneyEventSubmitter> eventSubmitterProvider) {
        return new ApiServiceFactory2(module, retrofitProvider, clockProvider, tokenSourceProvider, eventSubmitterProvider);
    }

    public static EventsHttpAdapter provideEventsHttpAdapter(SdkModule module, Retrofit retrofit, TrackerController trackerController, TokenSource tokenSource, JourneyEventSubmitter eventSubmitter) {
        // Rejects a null adapter with NullPointerException, because the binding is not declared
        // nullable.
        return Preconditions.checkNotNullFromProvides(module.createEventsHttpAdapter(retrofit, trackerController, tokenSource, eventSubmitter));
    }
}
