package com.android.losanna.networking

import com.android.losanna.ui.zalririx.payment.PaymentMethods
import kotlin.jvm.functions.Function1

/**
 * Default success handler; the result is ignored, whether null or not.
 */
private object PaymentMethodsSuccessNoop : Function1<PaymentMethods?, Unit> {
  override fun invoke(methods: PaymentMethods?) {
    return Unit
  }
}
