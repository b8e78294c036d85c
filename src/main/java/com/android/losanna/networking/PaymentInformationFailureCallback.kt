/*
 * Reports any HTTP failure of the payment information request as TplError.REQUEST_ERROR to the
 * error handler and drops the status code.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class PaymentInformationFailureCallback(
  private val onError: (TplError) -> Unit
) : Function1<HttpStatusCode, Unit> {
  override fun invoke(code: HttpStatusCode) {
    onError(TplError.REQUEST_ERROR)
  }
}
