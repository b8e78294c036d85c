/*
 * Supplies a TelemetryHttpAdapter to Dagger by taking the Retrofit instance from its provider on
 * each get() and passing it to module.createTelemetryHttpAdapter.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory2 implements Factory<TelemetryHttpAdapter> {
    private final SdkModule module;
    private final Provider retrofitProvider;

    public RetrofitServiceFactory2(SdkModule module, Provider provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public TelemetryHttpAdapter get() {
        // The raw provider's result is cast to Retrofit, so a mismatched binding fails here with
        // ClassCastException.
        return provideRetrofitService(module, (Retrofit) retrofitProvider.get());
    }

    public static RetrofitServiceFactory2 create(SdkModule module, Provider provider) {
        return new RetrofitServiceFactory2(module, provider);
    }

    public static TelemetryHttpAdapter provideRetrofitService(SdkModule module, Retrofit retrofit) {
        // A null adapter from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createTelemetryHttpAdapter(retrofit));
    }
}
