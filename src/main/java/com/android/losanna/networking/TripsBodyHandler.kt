/*
 * Gives the success callback the Retrofit response body only, which is null when Retrofit parsed
 * no body.
 */
package com.android.losanna.networking

import com.android.losanna.model.trips.Trips
import retrofit2.Response

internal class TripsBodyHandler(
    private val onSuccess: (Trips?) -> Unit
) : (Response<Trips>) -> Unit {
    override fun invoke(response: Response<Trips>) {
        onSuccess(response.body())
    }
}
