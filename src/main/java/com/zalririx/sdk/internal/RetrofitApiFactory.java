/*
 * Supplies the UserCreationApi binding, the interface that declares the user creation and login
 * calls, by passing a Retrofit instance to SdkModule.createAnonymousHttpAdapter. The Retrofit is
 * fetched from its provider on every get call, so whether it is shared depends on the component's
 * scoping.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitApiFactory implements Factory<UserCreationApi> {
    private final SdkModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitApiFactory(SdkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserCreationApi get() {
        return provideAnonymousHttpAdapter(module, retrofitProvider.get());
    }

    public static RetrofitApiFactory create(SdkModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitApiFactory(module, retrofitProvider);
    }

    public static UserCreationApi provideAnonymousHttpAdapter(SdkModule module, Retrofit retrofit) {
        // Null from the module is rejected with NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createAnonymousHttpAdapter(retrofit));
    }
}
