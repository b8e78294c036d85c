/*
 * Dagger factory that builds a CompanionApi from a Retrofit instance and a CompanionMapper by
 * calling the SDK module's createCompanionRemoteDataSource. Both inputs are drawn fresh from their
 * providers on each get().
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CompanionApiFactory implements Factory<CompanionApi> {
    private final SdkModule module;

    private final Provider<Retrofit> retrofitProvider;

    /**
     * Provider of the CompanionMapper that becomes the module call's second argument.
     */
    private final Provider<CompanionMapper> tokenProvider;

    public CompanionApiFactory(SdkModule module, Provider<Retrofit> retrofitProvider,
                               Provider<CompanionMapper> tokenProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public CompanionApi get() {
        // Retrofit is resolved before the mapper, matching the parameter order of
        // provideCompanionApi.
        return provideCompanionApi(module, retrofitProvider.get(), tokenProvider.get());
    }

    public static CompanionApiFactory create(SdkModule module,
                                             Provider<Retrofit> retrofitProvider,
                                             Provider<CompanionMapper> tokenProvider) {
        return new CompanionApiFactory(module, retrofitProvider, tokenProvider);
    }

    public static CompanionApi provideCompanionApi(SdkModule instance, Retrofit retrofit,
                                                   CompanionMapper tokenSource) {
        // A null data source throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createCompanionRemoteDataSource(retrofit, tokenSource));
    }
}
