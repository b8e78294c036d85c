/*
 * Streams fused location fixes into a caller's listener as PositionEvent lists, stamping each fix
 * with server time. startPositioning marks a request as pending, removes the old registration only
 * when the accuracy level changes, creates the client if needed, checks location settings and then
 * registers the shared locationCallback, which forwards each batch to whatever positionCallback is
 * current. stopPositioning clears the pending flag and the callback and unregisters. The
 * updatesPending flag means registration only happens if no stop ran in between. Scheduling and
 * listener registration are handed to the injected objects through delegation.
 */
package com.zalririx.sdk.internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Log
import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.PositionProvider.LocationFailure
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * This class is responsible for receiving position data from fused position provider
 */
@SuppressLint("MissingPermission")
internal class FusedLocationPositionProvider(
    private val context: Context,
    private val serverClock: TrackerController,
    private val locationVerifier: MockLocationGuard,
    private val locationPermissionChecker: LocationPermissionChecker,
    private val locationSettingsChecker: LocationSettingsChecker,
    private val locationStatusHandler: EventListenerRegistry,
    private val locationSettingsChangeHandler: Scheduler,
) : PositioningComposite,
    Scheduler by locationSettingsChangeHandler,
    EventListenerRegistry by locationStatusHandler {

    companion object {
        private const val TAG = "sc"
    }

    /**
     * Created once on first start and kept; when still null, stopping skips the
     * removeLocationUpdates call because of the safe call.
     */
    private var fusedClient: FusedLocationProviderClient? = null
    /**
     * Rebuilt on every registration and set to null on removal, so a result delivered after
     * stopping reaches no listener.
     */
    private var positionCallback: ((List<Location>) -> Unit)? = null
    /**
     * Last requested level; a repeat of the same level goes straight to registration without
     * removing updates first.
     */
    private var accuracyLevel: PositioningAccuracyLevel? = null
    /**
     * One callback instance is shared so that removeLocationUpdates unregisters the same object
     * passed to requestLocationUpdates.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            positionCallback?.invoke(result.locations)
        }
    }
    /**
     * Set by startPositioning, consumed atomically by startLocationUpdates and cleared by
     * stopPositioning.
     */
    private val updatesPending: AtomicBoolean = AtomicBoolean(false)


    private fun ensureFusedClient(): Either<LocationFailure, Unit> {
        if (fusedClient == null) {
            // The client is created only on the first call, and this method always returns
            // success.
            fusedClient = standin.playservices.fusedLocationClient(context)
        }
        return Unit.right()
    }

    override fun isAccuracyHigh(): Boolean =
        LocationAccuracyChecker.isAccuracyAppropriate(LocationManager.NETWORK_PROVIDER, context)

    /**
     * This returns the timestamp of captured position in Server time
     */
    private fun Location.toEventTimestamp(validateSpoofing: Boolean): SourcedTime {
        // With validation, the fix's own elapsed-realtime stamp is mapped to server time;
        // otherwise the current server time is used, so the event carries the time it was handled.
        return if (validateSpoofing) {
            // Nanoseconds to milliseconds, e.g. 5_000_000_000 ns becomes 5000 ms.
            val positionTime: Duration = Duration.ofMillis(elapsedRealtimeNanos / 1_000_000)
            serverClock.timeAt(positionTime)
        } else {
            serverClock.currentTime()
        }
    }

    override suspend fun stopPositioning(): Either<LocationFailure, Unit> = removeLocationUpdatesAsync(true)

    /**
     * Restarts pass false so the pending flag set by startPositioning survives the removal.
     */
    private suspend fun removeLocationUpdatesAsync(clearPending: Boolean): Either<LocationFailure, Unit> {
        if (clearPending) {
            updatesPending.set(false)
        }
        positionCallback = null
        fusedClient?.removeLocationUpdates(locationCallback)?.awaitTask()
        return Unit.right()
    }

    override suspend fun startPositioning(
        accuracyLevel: PositioningAccuracyLevel,
        positionListener: (List<PositionEvent>) -> Unit,
        validateSpoofing: Boolean
    ): Either<LocationFailure, Any?> {
        updatesPending.set(true)
        Log.d(TAG, "restartPositionRequests() accuracyLevel=${accuracyLevel}")
        val request = LocationRequestFactory.createLocationRequest(accuracyLevel)
        if (this.accuracyLevel == accuracyLevel) {
            Log.d(TAG, "restartPositionRequests() accuracyLevel=${accuracyLevel} is already running")
            return ensureSettingsAndStart(request, positionListener, validateSpoofing)
        }
        this.accuracyLevel = accuracyLevel
        // The level changed, so the old registration is removed first; a Left result is returned
        // without registering.
        return when (val stopResult = removeLocationUpdatesAsync(false)) {
            is Either.Left -> stopResult
            else -> ensureSettingsAndStart(request, positionListener, validateSpoofing)
        }
    }

    private suspend fun ensureSettingsAndStart(
        request: LocationRequest,
        positionListener: (List<PositionEvent>) -> Unit,
        validateSpoofing: Boolean
    ): Either<LocationFailure, Any?> {
        // getOrElse with return passes the first failure straight back, skipping the later steps.
        ensureFusedClient().getOrElse { return it.left() }
        locationSettingsChecker.checkLocationSettings(request).getOrElse { return it.left() }
        return startLocationUpdates(request, positionListener, validateSpoofing)
    }

    private suspend fun startLocationUpdates(
        request: LocationRequest,
        positionListener: (List<PositionEvent>) -> Unit,
        validateSpoofing: Boolean
    ): Either<LocationFailure, Any?> {
        val client = fusedClient ?: return LocationFailure(
            "fusedLocationProviderClient is null", null,
            PositionProviderStatus.FAILED
        ).left()
        // getAndSet consumes the flag; if a stop cleared it, or another call already consumed it,
        // this returns success without registering.
        if (!updatesPending.getAndSet(false)) return Unit.right()
        positionCallback = { locations ->
            positionListener(locations.map { location ->
                PositionEvent.ofGpsProvider(
                    location,
                    location.toEventTimestamp(validateSpoofing),
                    locationVerifier
                )
            })
        }
        // Callbacks run on the main looper; a failed task is wrapped as a FAILED LocationFailure
        // carrying the exception.
        return client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
            .awaitTask()
            .mapLeft { LocationFailure(it.message, it, PositionProviderStatus.FAILED) }
    }

    override fun isPositioning(): Boolean = locationPermissionChecker.hasAllLocationPermissions()

    override fun release() = locationStatusHandler.release()
}
