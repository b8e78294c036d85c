/*
 * Dagger factory that builds a CommunityApi by handing a Retrofit instance to the SDK module's
 * createCommunityHttpAdapter.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiFactory implements Factory<CommunityApi> {
    private final SdkModule module;

    private final Provider<Retrofit> provider;

    public ApiFactory(SdkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public CommunityApi get() {
        // Asks the Retrofit provider on every call, so whether instances are shared depends on
        // that provider's scope.
        return provideApi(module, provider.get());
    }

    public static ApiFactory create(SdkModule module, Provider<Retrofit> provider) {
        return new ApiFactory(module, provider);
    }

    public static CommunityApi provideApi(SdkModule instance, Retrofit retrofit) {
        // A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createCommunityHttpAdapter(retrofit));
    }
}
