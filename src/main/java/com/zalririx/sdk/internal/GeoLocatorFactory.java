/*
 * Dagger factory that yields a GeoLocator by passing a Retrofit instance to the ServiceModule's
 * createUuidApi.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GeoLocatorFactory implements Factory<GeoLocator> {
    private final ServiceModule module;

    private final Provider<Retrofit> provider;

    public GeoLocatorFactory(ServiceModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public GeoLocator get() {
        // Retrofit is requested from its provider on each call, and the module is called again
        // every time.
        return provideGeoLocator(module, provider.get());
    }

    public static GeoLocatorFactory create(ServiceModule module, Provider<Retrofit> provider) {
        return new GeoLocatorFactory(module, provider);
    }

    public static GeoLocator provideGeoLocator(ServiceModule instance, Retrofit retrofit) {
        // A null GeoLocator throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createUuidApi(retrofit));
    }
}
