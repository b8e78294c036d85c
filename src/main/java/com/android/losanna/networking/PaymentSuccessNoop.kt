package com.android.losanna.networking

import com.android.losanna.model.payment.responsePayment.ResponsePayment
import kotlin.jvm.functions.Function1

/**
 * Default success handler; the payment result, null or not, is discarded.
 */
private object PaymentSuccessNoop : Function1<ResponsePayment?, Unit> {
  override fun invoke(payment: ResponsePayment?) {
    return Unit
  }
}
