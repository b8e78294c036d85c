/*
 * Calls the success handler with the CardUrlResponse body only when the body is non-null, so an
 * empty response never reaches the handler.
 */
package com.android.losanna.networking

import com.android.losanna.ui.zalririx.payment.CardUrlResponse
import retrofit2.Response

internal class PaymentCardUrlSuccessCallback(
  private val onSuccess: (CardUrlResponse) -> Unit
) : Function1<Response<CardUrlResponse>, Unit> {
  override fun invoke(response: Response<CardUrlResponse>) {
    response.body()?.let { data ->
      onSuccess(data)
    }
  }
}
