/*
 * Supplies a HeaderInterceptor to Dagger by passing the HttpConfig from its provider to
 * module.createCustomHeadersInterceptor on each get().
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory3 implements Factory<HeaderInterceptor> {
    private final SdkModule module;
    private final Provider httpConfigProvider;

    public ServiceFactory3(SdkModule module, Provider provider) {
        this.module = module;
        this.httpConfigProvider = provider;
    }

    @Override
    public HeaderInterceptor get() {
        // The raw provider's result is cast to HttpConfig; a wrong binding fails here with
        // ClassCastException.
        return provideService(module, (HttpConfig) httpConfigProvider.get());
    }

    public static ServiceFactory3 create(SdkModule module, Provider provider) {
        return new ServiceFactory3(module, provider);
    }

    public static HeaderInterceptor provideService(SdkModule module, HttpConfig httpConfig) {
        // A null interceptor from the module raises NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createCustomHeadersInterceptor(httpConfig));
    }
}
