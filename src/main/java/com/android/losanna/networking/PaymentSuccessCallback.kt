/*
 * Takes the body of a ResponsePayment Retrofit response and passes it to the success handler,
 * which may receive null.
 */
package com.android.losanna.networking

import com.android.losanna.model.payment.responsePayment.ResponsePayment
import retrofit2.Response

internal class PaymentSuccessCallback(
  private val onSuccess: (ResponsePayment?) -> Unit
) : Function1<Response<ResponsePayment>, Unit> {
  override fun invoke(response: Response<ResponsePayment>) {
    onSuccess(response.body())
  }
}
