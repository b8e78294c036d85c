/*
 * Dagger factory that produces a CommunityCoroutineApi by passing a Retrofit instance to the
 * ServiceModule's createTrackingTokenApi.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommunityCoroutineApiFactory implements Factory<CommunityCoroutineApi> {
    private final ServiceModule module;

    private final Provider<Retrofit> provider;

    public CommunityCoroutineApiFactory(ServiceModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public CommunityCoroutineApi get() {
        // Retrofit is fetched from its provider when get() runs, not when the factory is built, so
        // building the factory creates no Retrofit.
        return provideCommunityCoroutineApi(module, provider.get());
    }

    public static CommunityCoroutineApiFactory create(ServiceModule module,
                                                      Provider<Retrofit> provider) {
        return new CommunityCoroutineApiFactory(module, provider);
    }

    public static CommunityCoroutineApi provideCommunityCoroutineApi(ServiceModule instance,
                                                                     Retrofit retrofit) {
        // The module's result must be non-null; otherwise Dagger's check throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createTrackingTokenApi(retrofit));
    }
}
