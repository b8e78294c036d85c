/*
 * Turns any HTTP failure status into TplError.REQUEST_ERROR for the supplied error handler, so the
 * status code itself is discarded.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class OffersZoneFailureCallback(
  private val onError: (TplError) -> Unit
) : Function1<HttpStatusCode, Unit> {
  override fun invoke(code: HttpStatusCode) {
    onError(TplError.REQUEST_ERROR)
  }
}
