/*
 * Builds the location services, and each call returns a new instance with no caching. The status
 * handler, the settings change handler and the permission checker are created first and passed
 * into the tracker and the monitor. The permission checker also feeds the settings checker, so
 * callers create those objects before the two providers.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.Handler
import com.zalririx.sdk.api.utils.LocationPermissionChecker

internal class ServiceFactory {

    fun createLocationStatusHandler(
        context: Context,
        handler: Handler
    ): EventListenerRegistry =
        PositionTrackerImpl(context, handler)

    fun createLocationSettingsChangeHandler(
        context: Context
    ): Scheduler =
        LocationSettingsReceiver(context)

    /**
     * The fused provider needs the settings checker as well as the shared status and settings
     * change handlers.
     */
    fun createLocationTracker(
        context: Context,
        serverClock: TrackerController,
        locationVerifier: MockLocationGuard,
        locationPermissionChecker: LocationPermissionChecker,
        locationSettingsChecker: LocationSettingsChecker,
        locationStatusHandler: EventListenerRegistry,
        locationSettingsChangeHandler: Scheduler
    ): FusedLocationPositionProvider =
        FusedLocationPositionProvider(
            context,
            serverClock,
            locationVerifier,
            locationPermissionChecker,
            locationSettingsChecker,
            locationStatusHandler,
            locationSettingsChangeHandler
        )

    /**
     * Unlike the fused provider, the GPS provider takes no settings checker but takes the
     * dispatcher provider.
     */
    fun createLocationMonitor(
        context: Context,
        serverClock: TrackerController,
        locationVerifier: MockLocationGuard,
        locationPermissionChecker: LocationPermissionChecker,
        locationStatusHandler: EventListenerRegistry,
        locationSettingsChangeHandler: Scheduler,
        dispatcherProvider: DispatcherProvider
    ): GpsLocationProvider =
        GpsLocationProvider(
            context,
            serverClock,
            locationVerifier,
            locationPermissionChecker,
            locationStatusHandler,
            locationSettingsChangeHandler,
            dispatcherProvider
        )

    fun createLocationPermissionChecker(context: Context): LocationPermissionChecker =
        LocationPermissionChecker(context)

    fun createLocationSettingsChecker(
        permissionChecker: LocationPermissionChecker,
        context: Context
    ): LocationSettingsChecker =
        LocationSettingsChecker(permissionChecker, context)
}
