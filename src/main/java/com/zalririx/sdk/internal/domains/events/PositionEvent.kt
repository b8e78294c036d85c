/*
 * Models a serializable location-fix event, tagged "position", that is built from an Android
 * Location by ofGpsProvider. The provider field comes from MockLocationGuard, and vertical
 * accuracy is filled in only on API 26 and later. normalize() copies the event: it keeps the time
 * fields, clears provider, turns a MOCK provider into simulated = true and sets
 * producedByAccessory to false. Coordinates are stored in GeoJSON order, longitude then latitude,
 * and are read back by latitude, longitude and distanceBetween.
 */
package com.zalririx.sdk.internal.domains.events

import android.location.Location
import android.os.Build
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.MockLocationGuard
import com.zalririx.sdk.internal.SourcedTime
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("position")
internal class PositionEvent :
    TrackingEvent {

    val position: GeoJsonPoint

    val provider: LocationProvider?

    val accuracy: Float

    val altitude: Double?

    val altitudeAccuracy: Float?

    val simulated: Boolean?

    // Null for events created on the device; normalize() sets it to false.
    val producedByAccessory: Boolean?

    constructor(
        position: GeoJsonPoint,
        provider: LocationProvider?,
        accuracy: Float,
        altitude: Double?,
        altitudeAccuracy: Float?,
        timestamp: SourcedTime
    ) : super(
        source = TrackingEventSource.APP,
        time = timestamp,
    ) {
        this.position = position
        this.provider = provider
        this.accuracy = accuracy
        this.altitude = altitude
        this.altitudeAccuracy = altitudeAccuracy
        // Stays null until normalize() derives it from provider.
        this.simulated = null
        this.producedByAccessory = null
    }

    /**
     * Passes the time fields of the original one by one, so its source, clock source and device
     * timestamp carry over unchanged.
     */
    private constructor(position: PositionEvent) : super(
        source = position.source,
        timestamp = position.timestamp,
        clockSource = position.clockSource,
        deviceTimestamp = position.deviceTimestamp
    ) {
        this.position = position.position
        this.accuracy = position.accuracy
        this.altitude = position.altitude
        this.altitudeAccuracy = position.altitudeAccuracy
        // Provider is dropped here after its MOCK status has been captured in simulated. Because
        // of this, isLocationMocked() returns false on a normalized event.
        this.provider = null
        this.simulated = LocationProvider.MOCK == position.provider
        this.producedByAccessory = false
    }

    fun isLocationMocked(): Boolean {
        return provider == LocationProvider.MOCK
    }

    @Suppress("DEPRECATION")
    fun normalize(): PositionEvent = PositionEvent(this)

    val latitude
        @Suppress("UNUSED")
        get() = position.coordinates()[1]
    val longitude
        @Suppress("UNUSED")
        get() = position.coordinates()[0]

    @Suppress("DEPRECATION")
    companion object {

        @JvmStatic
        fun ofGpsProvider(
            location: Location,
            timestamp: SourcedTime,
            locationVerifier: MockLocationGuard
        ): PositionEvent {
            return PositionEvent(
                position = GeoJsonPoint.create(location.longitude, location.latitude),
                provider = locationVerifier.toLocationProvider(location),
                accuracy = location.accuracy,
                altitude = location.altitude,
                altitudeAccuracy = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // verticalAccuracyMeters exists only from API 26 (O); older devices get null.
                    location.verticalAccuracyMeters
                } else null,
                timestamp = timestamp,
            )
        }
    }

    fun distanceBetween(endPoint: PositionEvent): Float {
        // Location.distanceBetween writes the distance in meters into index 0 of this array.
        val distance = FloatArray(1)
        Location.distanceBetween(
            latitude, longitude,
            endPoint.latitude, endPoint.longitude,
            distance
        )
        return distance[0]
    }
}
