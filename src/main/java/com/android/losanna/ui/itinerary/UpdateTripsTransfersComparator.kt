/*
 * Orders trips by transfer count, fewest first; compareValues places null counts before any
 * number.
 */
package com.android.losanna.ui.itinerary

import com.android.losanna.model.trips.Trip
import kotlin.comparisons.compareValues

class UpdateTripsTransfersComparator : Comparator<Trip> {
    override fun compare(o1: Trip, o2: Trip): Int {
        return compareValues(o1.trip?.transfers, o2.trip?.transfers)
    }
}
