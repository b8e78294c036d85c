/*
 * Dagger factory that turns the SDK's ZalririxSdkParameters into an HttpConfig by calling the SDK
 * module's createHttpRequestConfiguration.
 */
package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkConfigFactory implements Factory<HttpConfig> {
    private final SdkModule module;

    /**
     * Supplies the SDK parameters the configuration is derived from.
     */
    private final Provider<ZalririxSdkParameters> provider;

    public SdkConfigFactory(SdkModule module, Provider<ZalririxSdkParameters> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public HttpConfig get() {
        // Parameters are read at each get(), so this factory holds no HttpConfig between calls.
        return provideConfig(module, provider.get());
    }

    public static SdkConfigFactory create(SdkModule module, Provider<ZalririxSdkParameters> provider) {
        return new SdkConfigFactory(module, provider);
    }

    public static HttpConfig provideConfig(SdkModule instance, ZalririxSdkParameters sdkParameters) {
        // Null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createHttpRequestConfiguration(sdkParameters));
    }
}
