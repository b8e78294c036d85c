/*
 * Forwards only the parsed Retrofit body to the success callback; that value is null whenever
 * Retrofit produced no body.
 */
package com.android.losanna.networking

import com.android.losanna.model.eticket.TravelPassResp
import retrofit2.Response

internal class TicketBodyHandler(
    private val onSuccess: (TravelPassResp?) -> Unit
) : (Response<TravelPassResp>) -> Unit {
    override fun invoke(response: Response<TravelPassResp>) {
        onSuccess(response.body())
    }
}
