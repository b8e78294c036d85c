/*
 * Extracts the body from a Retrofit response for the success callback, passing null when Retrofit
 * produced no parsed body.
 */
package com.android.losanna.networking

import com.android.losanna.model.trips.TripDetails
import retrofit2.Response

internal class TripDetailsBodyHandler(
    private val onSuccess: (TripDetails?) -> Unit
) : (Response<TripDetails>) -> Unit {
    override fun invoke(response: Response<TripDetails>) {
        onSuccess(response.body())
    }
}
