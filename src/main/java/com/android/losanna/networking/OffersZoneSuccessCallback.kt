/*
 * Takes the body of a Retrofit OffersResp response and passes it to the success handler, so the
 * handler must accept a null body.
 */
package com.android.losanna.networking

import com.android.losanna.model.offers.respose.OffersResp
import retrofit2.Response

internal class OffersZoneSuccessCallback(
  private val onSuccess: (OffersResp?) -> Unit
) : Function1<Response<OffersResp>, Unit> {
  override fun invoke(response: Response<OffersResp>) {
    onSuccess(response.body())
  }
}
