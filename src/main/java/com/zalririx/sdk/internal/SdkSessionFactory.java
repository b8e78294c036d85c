/*
 * Dagger factory for the SDK Session. It gathers five inputs, the SDK parameters, an
 * AuthorizationTokenNotifier, a SharedDeferredHolder, an OpenIdTokenService and a User, and hands
 * them to the SDK module's createSession. Every get() resolves all five providers afresh and keeps
 * no Session itself, so sharing a single Session depends on how the graph scopes this binding.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkSessionFactory implements Factory<Session> {
    private final SdkModule module;

    /**
     * Supplies the ZalririxSdkParameters passed first to createSession.
     */
    private final Provider<ZalririxSdkParameters> sdkParametersProvider;

    /**
     * Supplies the AuthorizationTokenNotifier given to the session.
     */
    private final Provider<AuthorizationTokenNotifier> authorizationTokenNotifierProvider;

    /**
     * Supplies the SharedDeferredHolder given to the session.
     */
    private final Provider<SharedDeferredHolder> sharedDeferredHolderProvider;

    /**
     * Supplies the OpenIdTokenService passed as the token service.
     */
    private final Provider<OpenIdTokenService> openIdTokenServiceProvider;

    /**
     * Supplies the User passed as the last argument.
     */
    private final Provider<User> userProvider;

    public SdkSessionFactory(SdkModule module, Provider<ZalririxSdkParameters> sdkParametersProvider,
                             Provider<AuthorizationTokenNotifier> authorizationTokenNotifierProvider,
                             Provider<SharedDeferredHolder> sharedDeferredHolderProvider,
                             Provider<OpenIdTokenService> openIdTokenServiceProvider,
                             Provider<User> userProvider) {
        this.module = module;
        this.sdkParametersProvider = sdkParametersProvider;
        this.authorizationTokenNotifierProvider = authorizationTokenNotifierProvider;
        this.sharedDeferredHolderProvider = sharedDeferredHolderProvider;
        this.openIdTokenServiceProvider = openIdTokenServiceProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Session get() {
        // Providers are resolved left to right, parameters first and User last, so the module sees
        // them in the declared constructor order.
        return provideSession(module, sdkParametersProvider.get(), authorizationTokenNotifierProvider.get(), sharedDeferredHolderProvider.get(), openIdTokenServiceProvider.get(), userProvider.get());
    }

    public static SdkSessionFactory create(SdkModule module,
                                           Provider<ZalririxSdkParameters> sdkParametersProvider,
                                           Provider<AuthorizationTokenNotifier> authorizationTokenNotifierProvider,
                                           Provider<SharedDeferredHolder> sharedDeferredHolderProvider
            , Provider<OpenIdTokenService> openIdTokenServiceProvider,
                                           Provider<User> userProvider) {
        return new SdkSessionFactory(module, sdkParametersProvider, authorizationTokenNotifierProvider, sharedDeferredHolderProvider, openIdTokenServiceProvider, userProvider);
    }

    public static Session provideSession(SdkModule instance, ZalririxSdkParameters params,
                                         AuthorizationTokenNotifier authorizationTokenNotifier,
                                         SharedDeferredHolder sharedDeferredHolder,
                                         OpenIdTokenService tokenService, User passengerService) {
        // The User arrives as passengerService; a null Session from the module throws
        // NullPointerException instead of entering the graph.
        return Preconditions.checkNotNullFromProvides(instance.createSession(params, authorizationTokenNotifier, sharedDeferredHolder, tokenService, passengerService));
    }
}
