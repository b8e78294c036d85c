/*
 * Unwraps a Retrofit OffersResp response and hands its body to onSuccess, which must accept null
 * when there is no body.
 */
package com.android.losanna.networking

import com.android.losanna.model.offers.respose.OffersResp
import retrofit2.Response

class NetworkManagerGetOffersTimetableSuccess(
    private val onSuccess: (OffersResp?) -> Unit
): (Response<OffersResp>) -> Unit {
    override fun invoke(response: Response<OffersResp>) {
        onSuccess.invoke(response.body())
    }
}
