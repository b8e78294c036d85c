/*
 * Stateless success callback that drops the body without any effect.
 */
package com.android.losanna.networking

import com.android.losanna.model.trips.Trips

internal object TripsIgnoreSuccess : (Trips?) -> Unit {
    override fun invoke(response: Trips?) {}
}
