/*
 * Supplies the LocationPermissionChecker binding by passing an Android Context to
 * ServiceFactory.createLocationPermissionChecker. LocationPermissionServiceFactory takes a
 * provider of this same type alongside a Context.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPermissionCheckerFactory implements Factory<LocationPermissionChecker> {
    private final ServiceFactory platformModule;
    /**
     * Read once per get call; the Context is passed straight through to the module.
     */
    private final Provider<Context> contextProvider;

    public LocationPermissionCheckerFactory(ServiceFactory platformModule, Provider<Context> contextProvider) {
        this.platformModule = platformModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationPermissionChecker get() {
        return provideLocationPermissionChecker(platformModule, contextProvider.get());
    }

    public static LocationPermissionCheckerFactory create(ServiceFactory platformModule, Provider<Context> contextProvider) {
        return new LocationPermissionCheckerFactory(platformModule, contextProvider);
    }

    public static LocationPermissionChecker provideLocationPermissionChecker(ServiceFactory platformModule, Context context) {
        // A null checker from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(platformModule.createLocationPermissionChecker(context));
    }
}
