/*
 * Passes one page of a community's tariffs straight to the dispatcher, with nothing collected
 * across pages; the caller chooses each page.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

internal class CommunityTariffsCallback(private val dispatcher: TransitDataProvider.GetTariffsDispatcher) : PagedHttpCallback<Tariff>() {
  override fun onSuccess(response: PagedContainer<Tariff>) {
    dispatcher.onResult(response)
  }

  override fun onFailure(errorResponse: ErrorResponseInternal) {
    if (ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
      return
    }
    // A failure that ErrorDispatch.dispatchError does not handle becomes an unknown error carrying
    // the message and cause.
    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
  }
}
