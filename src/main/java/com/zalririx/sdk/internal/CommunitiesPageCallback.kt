/*
 * Receives one page of communities, appends its items to a list shared by every request in the
 * chain, and then either delivers the whole list or asks
 * HttpTransitDataProvider.collectCommunities for the next page. The chain keeps going until a
 * response carries no next page.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback

internal class CommunitiesPageCallback(
    private val pages: Array<Page?>,
    private val accumulatedCommunities: MutableList<Community>,
    private val dispatcher: TransitDataProvider.GetCommunitiesDispatcher,
    private val httpTransitDataProvider: HttpTransitDataProvider
) : PagedHttpCallback<Community>() {
  override fun onSuccess(response: PagedContainer<Community>) {
    pages[0] = response.nextPage
    accumulatedCommunities.addAll(response.items)
    // A null next page ends the chain, and the dispatcher gets every community gathered so far,
    // including items from earlier pages.
    if (pages[0] == null) {
      dispatcher.onResult(accumulatedCommunities)
    } else {
      httpTransitDataProvider.collectCommunities(pages[0], accumulatedCommunities, dispatcher)
    }
  }

  override fun onFailure(errorResponse: ErrorResponseInternal) {
    if (ErrorDispatch.dispatchError(errorResponse, dispatcher)) {
      return
    }
    dispatcher.onUnknownError(Exception(errorResponse.message, errorResponse.throwable))
  }
}
