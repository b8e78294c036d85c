/*
 * Success handler for payment methods that ignores the result, whether it is null or not.
 */
package com.android.losanna.networking

import com.android.losanna.ui.zalririx.payment.PaymentMethods

internal object PaymentMethodsSuccessNoop : Function1<PaymentMethods?, Unit> {
  override fun invoke(methods: PaymentMethods?) {
    return Unit
  }
}
