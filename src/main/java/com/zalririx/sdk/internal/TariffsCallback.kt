/*
 * Hands one page of tariffs to the dispatcher unchanged, and reports as an unknown error any
 * failure that ErrorDispatch.dispatchError does not handle.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

internal class TariffsCallback(
    private val dispatcher: TransitDataProvider.GetTariffsDispatcher
) : PagedHttpCallback<Tariff>() {
  override fun onSuccess(response: PagedContainer<Tariff>) {
    dispatcher.onResult(response)
  }

  override fun onFailure(errorResponse: ErrorResponseInternal) {
    if (ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
      return
    }
    // The Exception keeps the response message and the original throwable as its cause.
    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
  }
}
