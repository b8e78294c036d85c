/*
 * Maps a PositioningAccuracyLevel to a Play services LocationRequest. HIGH asks for updates every
 * 2 seconds at high-accuracy priority, and BALANCED every 15 seconds at balanced-power priority.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

internal object LocationRequestFactory {

    /**
     * The minimum interval equals the interval, so updates come no faster than the chosen rate,
     * and a 0-metre minimum distance lets them arrive even without movement.
     */
    fun createLocationRequest(positioningAccuracyLevel: PositioningAccuracyLevel): LocationRequest {
        val interval = getIntervalMillis(positioningAccuracyLevel)

        return LocationRequest.Builder(interval)
            .setMinUpdateIntervalMillis(interval)
            .setMinUpdateDistanceMeters(0F)
            .setPriority(positioningAccuracyLevel.toPriority())
            .build()
    }

    /**
     * Public so callers can read the same interval the request uses.
     */
    fun getIntervalMillis(positioningAccuracyLevel: PositioningAccuracyLevel): Long = when (positioningAccuracyLevel) {
        PositioningAccuracyLevel.HIGH -> 2_000L
        PositioningAccuracyLevel.BALANCED -> 15_000L
    }

    private fun PositioningAccuracyLevel.toPriority(): Int = when (this) {
        PositioningAccuracyLevel.HIGH -> Priority.PRIORITY_HIGH_ACCURACY
        PositioningAccuracyLevel.BALANCED -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
    }
}
