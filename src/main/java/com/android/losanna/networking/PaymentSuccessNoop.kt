/*
 * Payment success handler that ignores the ResponsePayment it receives, including null, and
 * returns Unit.
 */
package com.android.losanna.networking

import com.android.losanna.model.payment.responsePayment.ResponsePayment

internal object PaymentSuccessNoop : Function1<ResponsePayment?, Unit> {
  override fun invoke(payment: ResponsePayment?) {
    return Unit
  }
}
