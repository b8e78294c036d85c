/*
 * Adapts Android location callbacks into PositionEvent batches and hands them to the callback
 * currently set on GpsLocationProvider. Each event is stamped with the provider's time source and
 * carries its locationVerifier.
 */
package com.zalririx.sdk.internal

import android.location.Location
import android.location.LocationListener
import com.zalririx.sdk.internal.domains.events.PositionEvent

internal class GpsLocationListener(
    private val provider: GpsLocationProvider
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // Wraps the single fix in a list so both callback forms go through the same batch path.
        onLocationChanged(mutableListOf(location))
    }

    override fun onLocationChanged(locations: MutableList<Location>) {
        val positionEvents = mutableListOf<PositionEvent>()
        for (location: Location in locations) {
            positionEvents.add(
                PositionEvent.ofGpsProvider(
                    location,
                    provider.toPositionEvent(location),
                    provider.locationVerifier
                )
            )
        }
        // When no callback is set, for example after stopPositioning, the batch is not delivered.
        provider.locationCallback?.invoke(positionEvents)
    }
}
