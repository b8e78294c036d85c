/*
 * Builds the OpenIDConnectMigrationSupport for Dagger by pulling seven dependencies from providers
 * and handing them, with SdkModule, to module.createOpenIdMigrationSupport. The providers are read
 * on each get() call, not at construction, so their scoping decides whether instances are shared.
 * The static create builds the factory, and the static provideOpenIdMigrationSupport lets callers
 * pass instances directly without providers.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

public final class OpenIdMigrationSupportFactory implements Factory<OpenIDConnectMigrationSupport> {
    private final SdkModule module;
    private final Provider parametersProvider;
    /**
     * Two separate AuthorizationTokenNotifier providers are held; get() passes them as the second
     * and third module arguments, so their order matters.
     */
    private final Provider tokenNotifierProvider;
    private final Provider tokenNotifier2Provider;
    private final Provider identifiedListenerProvider;
    private final Provider retrofitProvider;
    private final Provider sessionProvider;
    private final Provider scopeProvider;

    /**
     * Providers are stored by position: provider is the parameters, provider1 and provider2 the
     * two token notifiers, provider3 the identified listener, provider4 Retrofit, provider5 the
     * Session and provider6 the coroutine scope.
     */
    public OpenIdMigrationSupportFactory(SdkModule module, Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.module = module;
        this.parametersProvider = provider;
        this.tokenNotifierProvider = provider1;
        this.tokenNotifier2Provider = provider2;
        this.identifiedListenerProvider = provider3;
        this.retrofitProvider = provider4;
        this.sessionProvider = provider5;
        this.scopeProvider = provider6;
    }

    @Override
    public OpenIDConnectMigrationSupport get() {
        // The providers are raw, so each result is cast; a binding of the wrong type fails here
        // with ClassCastException.
        return provideOpenIdMigrationSupport(module, (ZalririxSdkParameters) parametersProvider.get(), (AuthorizationTokenNotifier) tokenNotifierProvider.get(), (AuthorizationTokenNotifier) tokenNotifier2Provider.get(), (IdentifiedListener) identifiedListenerProvider.get(), (Retrofit) retrofitProvider.get(), (Session) sessionProvider.get(), (CoroutineScope) scopeProvider.get());
    }

    public static OpenIdMigrationSupportFactory create(SdkModule module, Provider provider, Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new OpenIdMigrationSupportFactory(module, provider, provider1, provider2, provider3, provider4, provider5, provider6);
    }

    public static OpenIDConnectMigrationSupport provideOpenIdMigrationSupport(SdkModule module, ZalririxSdkParameters zalririxSdkParameters, AuthorizationTokenNotifier authorizationTokenNotifier, AuthorizationTokenNotifier authorizationTokenNotifier2, IdentifiedListener identifiedListener, Retrofit retrofit, Session session, CoroutineScope coroutineScope) {
        // A null from the module raises NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.createOpenIdMigrationSupport(zalririxSdkParameters, authorizationTokenNotifier, authorizationTokenNotifier2, identifiedListener, retrofit, session, coroutineScope));
    }
}
