/*
 * Reports any HTTP failure of the token refresh as TplError.REFRESH_TOKEN_FAILED, so callers can
 * tell it apart from ordinary request errors.
 */
package com.android.losanna.networking

import com.android.losanna.networking.error.TplError
import com.android.losanna.networking.utils.HttpStatusCode

internal class RefreshTokenFailureCallback(
  private val onError: (TplError) -> Unit
) : Function1<HttpStatusCode, Unit> {
  override fun invoke(code: HttpStatusCode) {
    onError(TplError.REFRESH_TOKEN_FAILED)
  }
}
