/*
 * Dagger factory that yields a ServerClockInterceptor by passing a TrackerController to the SDK
 * module's createServerClockInterceptor.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsHolderFactory implements Factory<ServerClockInterceptor> {
    private final SdkModule module;

    /**
     * Supplies the TrackerController the interceptor is built from.
     */
    private final Provider<TrackerController> provider;

    public SettingsHolderFactory(SdkModule module, Provider<TrackerController> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ServerClockInterceptor get() {
        // The TrackerController is requested on each get(), and the result of the module call is
        // returned without caching.
        return provideSettingsHolder(module, provider.get());
    }

    public static SettingsHolderFactory create(SdkModule module, Provider<TrackerController> provider) {
        return new SettingsHolderFactory(module, provider);
    }

    public static ServerClockInterceptor provideSettingsHolder(SdkModule instance,
                                                               TrackerController trackerController) {
        // Null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createServerClockInterceptor(trackerController));
    }
}
