/*
 * Singleton success callback that swallows the body and has no effect.
 */
package com.android.losanna.networking

import com.android.losanna.model.trips.TripDetails

internal object TripDetailsIgnoreSuccess : (TripDetails?) -> Unit {
    override fun invoke(response: TripDetails?) {}
}
