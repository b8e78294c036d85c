/*
 * Payment-information error handler that ignores any TplError it receives and returns Unit.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError

internal object PaymentInformationErrorNoop : Function1<TplError, Unit> {
  override fun invoke(it: TplError) {
    return Unit
  }
}
