/*
 * Supplies GPS positions through Android's LocationManager and reports them through the
 * PositioningComposite interface. Scheduling and listener registration are delegated to the
 * injected objects. startPositioning stores the listener and registers gpsListener.
 * GpsLocationListener then calls back into toPositionEvent and locationCallback, so those members
 * must stay reachable from it. A change of accuracy level removes the old registration before a
 * new one is made.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.location.Location
import android.location.LocationManager
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.PositionProvider.LocationFailure
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.withContext

internal class GpsLocationProvider(
    private val context: Context,
    private val serverClock: TrackerController,
    internal val locationVerifier: MockLocationGuard,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val locationStatusHandler: EventListenerRegistry,
    private val locationSettingsChangeHandler: Scheduler,
    private val dispatcherProvider: DispatcherProvider,
) : PositioningComposite, Scheduler by locationSettingsChangeHandler,
    EventListenerRegistry by locationStatusHandler {

    /**
     * Can be null; every request then ends in a LocationFailure with status FAILED instead of
     * throwing.
     */
    private var locationManager: LocationManager? =
        getLocationManager(context)

    private val gpsListener = GpsLocationListener(this)
    var locationCallback: ((List<PositionEvent>) -> Unit)? = null

    /**
     * Set on each start; it decides whether fixes are timed from the device clock of the fix or
     * from the current server time.
     */
    private var isBackground: Boolean = false
    override fun isAccuracyHigh(): Boolean =
        LocationAccuracyChecker.isAccuracyAppropriate(
            LocationManager.GPS_PROVIDER,
            context
        )

    override fun isPositioning(): Boolean = locationPermissionChecker.hasAllLocationPermissions()

    /**
     * Clears the callback before removing gpsListener and always returns Right, even when no
     * manager exists.
     */
    override suspend fun stopPositioning(): Either<LocationFailure, Unit> =
        locationCallback.let {
            locationCallback = null
            locationManager?.removeUpdates(gpsListener)
            Unit.right()
        }

    private var accuracyLevel: PositioningAccuracyLevel? = null

    override suspend fun startPositioning(
        level: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit,
        isBackground: Boolean
    ): Either<LocationFailure, Unit> {
        this.isBackground = isBackground

        // A new level stops the old registration first so its interval is replaced. With the same
        // level, updates are requested again without stopping.
        return if (accuracyLevel != level) {
            accuracyLevel = level
            stopPositioning().flatMap {
                requestUpdates(level, listener)
            }
        } else requestUpdates(level, listener)
    }

    private suspend fun requestUpdates(
        level: PositioningAccuracyLevel,
        listener: (List<PositionEvent>) -> Unit
    ): Either<LocationFailure, Unit> = locationManager?.let { locationManager ->
        locationCallback = listener
        // requestLocationUpdates with a listener and no Looper needs a thread that has one, so it
        // runs on the main dispatcher.
        withContext(dispatcherProvider.mainDispatcher()) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                LocationRequestFactory.getIntervalMillis(level),
                0f, /* in meters */
                gpsListener
            )
        }
        Unit.right()
    } ?: LocationFailure(
        "could not create LocationManager",
        null,
        PositionProviderStatus.FAILED
    ).left()

    internal fun toPositionEvent(location: Location): SourcedTime {
        return if (isBackground) {
            // Converts nanoseconds to milliseconds, for example 5,000,000,000 ns becomes 5,000 ms,
            // and asks the clock for the time at that point.
            serverClock.timeAt(Duration.ofMillis(location.elapsedRealtimeNanos / (1000 * 1000)))
        } else {
            serverClock.currentTime()
        }
    }

    /**
     * Releases only the listener registry delegate; location updates are removed separately
     * through stopPositioning.
     */
    override fun release() {
        locationStatusHandler.release()
    }
}
