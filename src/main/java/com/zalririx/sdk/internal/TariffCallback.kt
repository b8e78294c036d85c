/*
 * Forwards the result of fetching one tariff to the dispatcher; a failure goes first to
 * ErrorDispatch.dispatchError, then becomes not-found or, for any other kind, an unknown error.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback

internal class TariffCallback(
    private val dispatcher: TransitDataProvider.GetTariffDispatcher
) : HttpCallback<Tariff>() {
  override fun onSuccess(response: Tariff) {
    dispatcher.onResult(response)
  }

  override fun onFailure(errorResponse: ErrorResponseInternal) {
    if (ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
      return
    }
    when {
      // Checked only when ErrorDispatch.dispatchError returned false, so any kind it handles never
      // reaches onNotFound.
      errorResponse.kind === ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> {
        dispatcher.onNotFound()
      }
      else -> {
        dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
      }
    }
  }
}
