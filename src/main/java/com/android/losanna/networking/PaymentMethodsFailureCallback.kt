/*
 * Reports any HTTP failure of the payment methods request as TplError.GENERIC_ERROR, unlike the
 * REQUEST_ERROR the other failure callbacks report.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class PaymentMethodsFailureCallback(
  private val onError: (TplError) -> Unit
) : Function1<HttpStatusCode, Unit> {
  override fun invoke(code: HttpStatusCode) {
    onError(TplError.GENERIC_ERROR)
  }
}
