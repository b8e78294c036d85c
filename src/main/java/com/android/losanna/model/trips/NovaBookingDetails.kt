package com.android.losanna.model.trips

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Booking details about a trip which may or may not include multiple chunks (Segment).
 */
@Parcelize
data class NovaBookingDetails(
    val arrival: String? = null,
    val departure: String? = null,
    val segments: MutableList<Segment>? = null
) : Parcelable
