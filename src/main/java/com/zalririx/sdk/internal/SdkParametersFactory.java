/*
 * Supplies an AuthorizationTokenNotifier by passing the ZalririxSdkParameters and two other
 * AuthorizationTokenNotifier instances to SdkModule.createTokenStorage. This binding depends on
 * its own type twice. If either inner provider resolved to this same binding, get would call
 * itself again before it could return.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkParametersFactory implements Factory<AuthorizationTokenNotifier> {
    private final SdkModule module;
    private final Provider<ZalririxSdkParameters> parametersProvider;
    /**
     * The first notifier, passed to createTokenStorage before the second; swapping these two
     * providers would swap the module's arguments without causing any type error.
     */
    private final Provider<AuthorizationTokenNotifier> firstNotifierProvider;
    private final Provider<AuthorizationTokenNotifier> secondNotifierProvider;

    public SdkParametersFactory(SdkModule module, Provider<ZalririxSdkParameters> parametersProvider, Provider<AuthorizationTokenNotifier> firstNotifierProvider, Provider<AuthorizationTokenNotifier> secondNotifierProvider) {
        this.module = module;
        this.parametersProvider = parametersProvider;
        this.firstNotifierProvider = firstNotifierProvider;
        this.secondNotifierProvider = secondNotifierProvider;
    }

    @Override
    public AuthorizationTokenNotifier get() {
        // Resolves the parameters, then the first notifier, then the second, on every call.
        return provideTokenStorage(module, parametersProvider.get(), firstNotifierProvider.get(), secondNotifierProvider.get());
    }

    public static SdkParametersFactory create(SdkModule module, Provider<ZalririxSdkParameters> parametersProvider, Provider<AuthorizationTokenNotifier> firstNotifierProvider, Provider<AuthorizationTokenNotifier> secondNotifierProvider) {
        return new SdkParametersFactory(module, parametersProvider, firstNotifierProvider, secondNotifierProvider);
    }

    public static AuthorizationTokenNotifier provideTokenStorage(SdkModule module, ZalririxSdkParameters parameters, AuthorizationTokenNotifier firstNotifier, AuthorizationTokenNotifier secondNotifier) {
        // A null result from createTokenStorage throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createTokenStorage(parameters, firstNotifier, secondNotifier));
    }
}
