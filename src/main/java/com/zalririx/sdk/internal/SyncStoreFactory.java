/*
 * Dagger factory that builds an AnalyticsMonitor from an IdleStateObserver and a
 * ScreenStateObserver by calling the SDK module's createIdleAnalyticsMonitor.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncStoreFactory implements Factory<AnalyticsMonitor> {
    private final SdkModule module;

    /**
     * Supplies the IdleStateObserver, passed first as sessionStore.
     */
    private final Provider<IdleStateObserver> provider;

    /**
     * Supplies the ScreenStateObserver, passed second.
     */
    private final Provider<ScreenStateObserver> provider1;

    public SyncStoreFactory(SdkModule module, Provider<IdleStateObserver> provider,
                            Provider<ScreenStateObserver> provider1) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
    }

    @Override
    public AnalyticsMonitor get() {
        // Both observers are pulled from their providers at every get(), so this factory never
        // caches a monitor.
        return provideSyncStore(module, provider.get(), provider1.get());
    }

    public static SyncStoreFactory create(SdkModule module, Provider<IdleStateObserver> provider,
                                          Provider<ScreenStateObserver> provider1) {
        return new SyncStoreFactory(module, provider, provider1);
    }

    public static AnalyticsMonitor provideSyncStore(SdkModule instance,
                                                    IdleStateObserver sessionStore,
                                                    ScreenStateObserver screenStateObserver) {
        // The observer order here must match createIdleAnalyticsMonitor; a null monitor makes
        // Dagger throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createIdleAnalyticsMonitor(sessionStore, screenStateObserver));
    }
}
