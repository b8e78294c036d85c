/*
 * Takes the body of a BestPrices Retrofit response and passes it to the success handler, which may
 * receive null.
 */
package com.android.losanna.networking

import com.android.losanna.model.prices.response.BestPrices
import retrofit2.Response

internal class PricesSuccessCallback(
  private val onSuccess: (BestPrices?) -> Unit
) : Function1<Response<BestPrices>, Unit> {
  override fun invoke(response: Response<BestPrices>) {
    onSuccess(response.body())
  }
}
