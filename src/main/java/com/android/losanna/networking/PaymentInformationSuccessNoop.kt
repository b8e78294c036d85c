package com.android.losanna.networking

import com.android.losanna.model.payment.responseInformationPayment.ResponseInformationPayment
import kotlin.jvm.functions.Function1

/**
 * Default success handler; payment information is discarded, null or not.
 */
private object PaymentInformationSuccessNoop : Function1<ResponseInformationPayment?, Unit> {
  override fun invoke(payment: ResponseInformationPayment?) {
    return Unit
  }
}
