/*
 * Takes the body of a ResponseInformationPayment Retrofit response and passes it to the success
 * handler, which receives null whenever the response has no body.
 */
package com.android.losanna.networking

import com.android.losanna.model.payment.responseInformationPayment.ResponseInformationPayment
import retrofit2.Response

internal class PaymentInformationSuccessCallback(
  private val onSuccess: (ResponseInformationPayment?) -> Unit
) : Function1<Response<ResponseInformationPayment>, Unit> {
  override fun invoke(response: Response<ResponseInformationPayment>) {
    onSuccess(response.body())
  }
}
