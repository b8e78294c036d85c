/*
 * Supplies a LocationSettingsChecker by combining a LocationPermissionChecker and an Android
 * Context through ServiceFactory.createLocationSettingsChecker. The checker it takes is of the
 * same type that LocationPermissionCheckerFactory supplies. get reads the checker provider first
 * and then the Context provider.
 */
package com.zalririx.sdk.internal;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationPermissionServiceFactory implements Factory<LocationSettingsChecker> {
    private final ServiceFactory platformModule;
    /**
     * Provider for the permission checker, the first argument the module receives.
     */
    private final Provider<LocationPermissionChecker> checkerProvider;
    private final Provider<Context> contextProvider;

    public LocationPermissionServiceFactory(ServiceFactory platformModule, Provider<LocationPermissionChecker> checkerProvider, Provider<Context> contextProvider) {
        this.platformModule = platformModule;
        this.checkerProvider = checkerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationSettingsChecker get() {
        return provideLocationSettingsChecker(platformModule, checkerProvider.get(), contextProvider.get());
    }

    public static LocationPermissionServiceFactory create(ServiceFactory platformModule, Provider<LocationPermissionChecker> checkerProvider, Provider<Context> contextProvider) {
        return new LocationPermissionServiceFactory(platformModule, checkerProvider, contextProvider);
    }

    public static LocationSettingsChecker provideLocationSettingsChecker(ServiceFactory platformModule, LocationPermissionChecker checker, Context context) {
        // Passes the checker before the context, matching the parameter order of
        // createLocationSettingsChecker; a null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(platformModule.createLocationSettingsChecker(checker, context));
    }
}
