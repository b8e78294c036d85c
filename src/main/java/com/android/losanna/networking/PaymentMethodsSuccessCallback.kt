/*
 * Takes the body of a PaymentMethods Retrofit response and passes it to the success handler, which
 * may receive null.
 */
package com.android.losanna.networking

import com.android.losanna.ui.zalririx.payment.PaymentMethods
import retrofit2.Response

internal class PaymentMethodsSuccessCallback(
  private val onSuccess: (PaymentMethods?) -> Unit
) : Function1<Response<PaymentMethods>, Unit> {
  override fun invoke(response: Response<PaymentMethods>) {
    onSuccess(response.body())
  }
}
