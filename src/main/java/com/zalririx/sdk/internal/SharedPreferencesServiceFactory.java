/*
 * Supplies a FakePositionProviderFactory by handing a TrackerController, a SharedPreferences
 * instance and an Android Context to ServiceFactory4.createFakePositionProviderFactory. get
 * resolves the three providers in that order on each call. The static methods let component code
 * build the factory or call the module directly.
 */
package com.zalririx.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesServiceFactory implements Factory<FakePositionProviderFactory> {
    private final ServiceFactory4 serviceModule;
    /**
     * Supplies the TrackerController that is the module's first argument.
     */
    private final Provider<TrackerController> clockProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Context> contextProvider;

    public SharedPreferencesServiceFactory(ServiceFactory4 serviceModule, Provider<TrackerController> clockProvider, Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
        this.serviceModule = serviceModule;
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FakePositionProviderFactory get() {
        // Each call reads all three providers again, so the SharedPreferences and Context passed
        // are whatever those bindings yield at that moment.
        return provideFakePositionProviderFactory(serviceModule, clockProvider.get(), preferencesProvider.get(), contextProvider.get());
    }

    public static SharedPreferencesServiceFactory create(ServiceFactory4 serviceModule, Provider<TrackerController> clockProvider, Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
        return new SharedPreferencesServiceFactory(serviceModule, clockProvider, preferencesProvider, contextProvider);
    }

    public static FakePositionProviderFactory provideFakePositionProviderFactory(ServiceFactory4 serviceModule, TrackerController trackerController, SharedPreferences preferences, Context context) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(serviceModule.createFakePositionProviderFactory(trackerController, preferences, context));
    }
}
