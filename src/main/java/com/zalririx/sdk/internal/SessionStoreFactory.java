/*
 * Dagger factory that builds an IdleStateObserver from an Android Context and a TrackerController
 * by calling the SDK module's createIdleObserver.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreFactory implements Factory<IdleStateObserver> {
    private final SdkModule module;

    /**
     * Supplies the Android Context.
     */
    private final Provider<Context> provider;

    /**
     * Supplies the TrackerController the observer is built with.
     */
    private final Provider<TrackerController> provider1;

    public SessionStoreFactory(SdkModule module, Provider<Context> provider,
                               Provider<TrackerController> provider1) {
        this.module = module;
        this.provider = provider;
        this.provider1 = provider1;
    }

    @Override
    public IdleStateObserver get() {
        // Context is resolved before the TrackerController, and both are requested again on every
        // get().
        return provideSessionStore(module, provider.get(), provider1.get());
    }

    public static SessionStoreFactory create(SdkModule module, Provider<Context> provider,
                                             Provider<TrackerController> provider1) {
        return new SessionStoreFactory(module, provider, provider1);
    }

    public static IdleStateObserver provideSessionStore(SdkModule instance, Context context,
                                                        TrackerController trackerController) {
        // Null from the module raises NullPointerException rather than injecting a missing
        // observer.
        return Preconditions.checkNotNullFromProvides(instance.createIdleObserver(context, trackerController));
    }
}
