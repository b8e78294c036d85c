/*
 * Supplies an EventListenerRegistry by passing a Context and an Android Handler to
 * ServiceFactory.createLocationStatusHandler. get resolves the Context provider before the Handler
 * provider, and the static provide method lets component code skip the factory instance.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerServiceFactory implements Factory<EventListenerRegistry> {
    private final ServiceFactory platformModule;
    private final Provider<Context> contextProvider;
    /**
     * The Handler given to the module; an android.os.Handler runs posted work on the Looper it is
     * bound to.
     */
    private final Provider<Handler> handlerProvider;

    public HandlerServiceFactory(ServiceFactory platformModule, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        this.platformModule = platformModule;
        this.contextProvider = contextProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public EventListenerRegistry get() {
        return provideLocationStatusHandler(platformModule, contextProvider.get(), handlerProvider.get());
    }

    public static HandlerServiceFactory create(ServiceFactory platformModule, Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
        return new HandlerServiceFactory(platformModule, contextProvider, handlerProvider);
    }

    public static EventListenerRegistry provideLocationStatusHandler(ServiceFactory platformModule, Context context, Handler handler) {
        // Null from the module becomes a NullPointerException rather than an injected null.
        return Preconditions.checkNotNullFromProvides(platformModule.createLocationStatusHandler(context, handler));
    }
}
