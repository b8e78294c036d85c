/*
 * Turns a Retrofit offers response into exactly one callback: GENERIC_ERROR on onError when the
 * body is null, otherwise the response on onSuccess after its zones are sorted.
 */
package com.android.losanna.networking

import com.android.losanna.model.offers.respose.OffersResp
import com.android.losanna.networking.error.TplError
import retrofit2.Response

class NetworkManagerGetOffers(
    private val onError: (TplError) -> Unit,
    private val onSuccess: (OffersResp) -> Unit
): (Response<OffersResp>) -> Unit {
    override fun invoke(response: Response<OffersResp>) {
        val resp = response.body()
        if (resp == null) {
            onError.invoke(TplError.GENERIC_ERROR)
        } else {
            resp.offers.forEach {
                // Sorts in place before onSuccess runs; a missing pass or area leaves zones null,
                // and zones coded 12, 10, 11 end as 10, 11, 12.
                it.transactionLine.travelPass?.validityArea?.zones = it.transactionLine.travelPass?.validityArea?.zones?.sortedBy { it.code }
            }
            onSuccess.invoke(resp)
        }
    }
}
