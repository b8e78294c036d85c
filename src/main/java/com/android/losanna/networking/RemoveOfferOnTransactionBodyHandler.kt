/*
 * Unwraps a Retrofit response and gives its parsed body to the success callback; the body is null
 * when Retrofit parsed none.
 */
package com.android.losanna.networking

import com.android.losanna.model.addoffers.response.OffersOnTransaction
import retrofit2.Response

internal class RemoveOfferOnTransactionBodyHandler(
    private val onSuccess: (OffersOnTransaction?) -> Unit
) : (Response<OffersOnTransaction>) -> Unit {
    override fun invoke(response: Response<OffersOnTransaction>) {
        onSuccess(response.body())
    }
}
