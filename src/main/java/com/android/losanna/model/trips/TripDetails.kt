/*
 * Plain holder for calcTime, the calls and their ServiceX; it is not Parcelable.
 */
package com.android.losanna.model.trips

import com.android.losanna.model.services.ServiceX

data class TripDetails(
    val calcTime: Int,
    val calls: List<Call>,
    val service: ServiceX
)
