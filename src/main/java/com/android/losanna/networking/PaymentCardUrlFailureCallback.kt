/*
 * On any HTTP failure for the card URL request, reports TplError.REQUEST_ERROR to the error
 * handler, and the status code is not passed on.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class PaymentCardUrlFailureCallback(
  private val onError: (TplError) -> Unit
) : Function1<HttpStatusCode, Unit> {
  override fun invoke(error: HttpStatusCode) {
    onError(TplError.REQUEST_ERROR)
  }
}
