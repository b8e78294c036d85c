/*
 * Dagger factory that builds a TrackerController by passing an HttpCallbackHandler to the SDK
 * module's createServerClock.
 */
package com.zalririx.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackerControllerFactory implements Factory<TrackerController> {
    private final SdkModule module;

    /**
     * Supplies the HttpCallbackHandler the controller is built with.
     */
    private final Provider<HttpCallbackHandler> provider;

    public TrackerControllerFactory(SdkModule module, Provider<HttpCallbackHandler> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public TrackerController get() {
        // The handler is requested anew on every get(), and the factory stores no controller.
        return provideTrackerController(module, provider.get());
    }

    public static TrackerControllerFactory create(SdkModule module, Provider<HttpCallbackHandler> provider) {
        return new TrackerControllerFactory(module, provider);
    }

    public static TrackerController provideTrackerController(SdkModule instance, HttpCallbackHandler httpCallbackHandler) {
        // Null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createServerClock(httpCallbackHandler));
    }
}
