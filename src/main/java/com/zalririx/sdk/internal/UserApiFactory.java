/*
 * Dagger factory that produces a UserApi by giving a Retrofit instance to the SDK module's
 * createUserHttpAdapter.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserApiFactory implements Factory<UserApi> {
    private final SdkModule module;

    private final Provider<Retrofit> provider;

    public UserApiFactory(SdkModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public UserApi get() {
        // Retrofit is taken from its provider each time get() runs; nothing is cached here.
        return provideUserApi(module, provider.get());
    }

    public static UserApiFactory create(SdkModule module, Provider<Retrofit> provider) {
        return new UserApiFactory(module, provider);
    }

    public static UserApi provideUserApi(SdkModule instance, Retrofit retrofit) {
        // If the adapter is null, Dagger's check throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createUserHttpAdapter(retrofit));
    }
}
