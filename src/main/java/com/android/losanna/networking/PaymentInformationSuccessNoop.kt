/*
 * Success handler for payment information that ignores the result, whether it is null or not, and
 * returns Unit.
 */
package com.android.losanna.networking

import com.android.losanna.model.payment.responseInformationPayment.ResponseInformationPayment

internal object PaymentInformationSuccessNoop : Function1<ResponseInformationPayment?, Unit> {
  override fun invoke(payment: ResponseInformationPayment?) {
    return Unit
  }
}
