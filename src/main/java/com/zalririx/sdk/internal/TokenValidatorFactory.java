/*
 * Supplies a SubjectTokenValidator to Dagger. get() pulls the SDK parameters, an
 * AuthorizationTokenNotifier, an OpenIdTokenService and a CoroutineScope from providers and passes
 * them to module.createOpenIdConnectAuthenticator. The providers are read on each get() call, and
 * the static provideValidator lets callers pass instances directly.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TokenValidatorFactory implements Factory<SubjectTokenValidator> {
    private final SdkModule module;
    private final Provider parametersProvider;
    private final Provider tokenNotifierProvider;
    private final Provider tokenServiceProvider;
    private final Provider scopeProvider;

    /**
     * Providers are stored by position: provider gives the parameters, provider1 the notifier,
     * provider2 the token service and provider3 the scope. A mismatch fails with
     * ClassCastException in get().
     */
    public TokenValidatorFactory(SdkModule module, Provider provider, Provider provider1, Provider provider2, Provider provider3) {
        this.module = module;
        this.parametersProvider = provider;
        this.tokenNotifierProvider = provider1;
        this.tokenServiceProvider = provider2;
        this.scopeProvider = provider3;
    }

    @Override
    public SubjectTokenValidator get() {
        return provideValidator(module, (ZalririxSdkParameters) parametersProvider.get(), (AuthorizationTokenNotifier) tokenNotifierProvider.get(), (OpenIdTokenService) tokenServiceProvider.get(), (CoroutineScope) scopeProvider.get());
    }

    public static TokenValidatorFactory create(SdkModule module, Provider provider, Provider provider1, Provider provider2, Provider provider3) {
        return new TokenValidatorFactory(module, provider, provider1, provider2, provider3);
    }

    public static SubjectTokenValidator provideValidator(SdkModule module, ZalririxSdkParameters zalririxSdkParameters, AuthorizationTokenNotifier authorizationTokenNotifier, OpenIdTokenService openIdTokenService, CoroutineScope coroutineScope) {
        // A null validator from the module raises NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.createOpenIdConnectAuthenticator(zalririxSdkParameters, authorizationTokenNotifier, openIdTokenService, coroutineScope));
    }
}
