/*
 * Supplies a Scheduler to Dagger by passing an Android Context, fetched on each get call, to
 * ServiceFactory.createLocationSettingsChangeHandler. Like the other factories here, it has static
 * create and provide methods, so component code can either construct the factory or call the
 * module directly.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory<Scheduler> {
    private final ServiceFactory platformModule;
    private final Provider<Context> contextProvider;

    public ContextServiceFactory(ServiceFactory platformModule, Provider<Context> contextProvider) {
        this.platformModule = platformModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Scheduler get() {
        return provideLocationSettingsChangeHandler(platformModule, contextProvider.get());
    }

    public static ContextServiceFactory create(ServiceFactory platformModule, Provider<Context> contextProvider) {
        return new ContextServiceFactory(platformModule, contextProvider);
    }

    public static Scheduler provideLocationSettingsChangeHandler(ServiceFactory platformModule, Context context) {
        // Throws NullPointerException if the platform module returns null instead of a Scheduler.
        return Preconditions.checkNotNullFromProvides(platformModule.createLocationSettingsChangeHandler(context));
    }
}
