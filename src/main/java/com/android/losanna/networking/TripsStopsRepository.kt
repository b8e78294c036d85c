package com.android.losanna.networking

import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.trips.Trips
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Wraps the callback-based NetworkManager calls as suspend functions. Both callbacks resume the
 * continuation, so only one of them may fire and only once, or resume throws
 * IllegalStateException. onError resumes with null, so callers see null for any failure.
 * suspendCoroutine is not cancellable, and a cancelled caller still waits for a callback.
 */
class TripsStopsRepository {

    /**
     * Coroutine version of getTrips() using NetworkManager.getTrips.
     * All parameters are passed through to NetworkManager except callbacks.
     */
    suspend fun getTrips(
        from: String? = null,  // Name of origin location
        latitudeFrom: Double,               // Latitude of origin
        longitudeFrom: Double,              // Longitude of origin
        time: String? = null,     // Departure time at origin
        locationNameTo: String? = null, // Name of destination location
        latitudeTo: Double? = null,  // Latitude of destination
        longitudeTo: Double? = null, // Longitude of destination
        arrivalTimeDestination: String? = null, // Arrival time at destination
        destinationStopPlaceRef: String? = null, // Destination stop place reference
        originStopPlaceRef: String? = null,      // Origin stop place reference
        ptModeFilter: String = "bus,rail,tram,metro,water,other",
        pageCursor: String? = null
    ): Trips? = suspendCoroutine { cont ->
        NetworkManager.getTrips(
            locationNameOrigin = from,
            latitudeOrigin = latitudeFrom,
            longitudeOrigin = longitudeFrom,
            departTimeOrigin = time,
            locationNameDestination = locationNameTo,
            latitudeDestination = latitudeTo,
            longitudeDestination = longitudeTo,
            arrivalTimeDestination = arrivalTimeDestination,
            destinationStopPlaceRef = destinationStopPlaceRef,
            originStopPlaceRef = originStopPlaceRef,
            ptModeFilter = ptModeFilter,
            pageCursor = pageCursor,
            onSuccess = { trips -> cont.resume(trips) },
            onError = { cont.resume(null) }
        )
    }

    /**
     * Coroutine version of getNextStops() using NetworkManager.stopEvents.
     * All parameters are passed through to NetworkManager except callbacks.
     */
    suspend fun getNextStops(
        stopPlaceRef: String,
        maxResults: Byte? = null,
        lineFilter: String? = null,
        directionFilter: Byte? = null,
        timeWindow: Int? = null,
        timeStamp: String? = null
    ): StopEvents? = suspendCoroutine { cont ->
        NetworkManager.stopEvents(
            stopPlaceRef = stopPlaceRef,
            lineFilter = lineFilter,
            timeStamp = timeStamp,
            maxResults = maxResults,
            directionFilter = directionFilter,
            timeWindow = timeWindow,
            onSuccess = { events -> cont.resume(events) },
            onError = { cont.resume(null) }
        )
    }
}
