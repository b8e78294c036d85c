/*
 * Implements TransitDataProvider over two HTTP adapters, wrapping each caller's dispatcher in a
 * callback that turns responses and errors into dispatcher calls. Fetching all communities is the
 * only call that makes several requests: collectCommunities starts with a null page and an empty
 * list, and CommunitiesPageCallback calls it again for each next page, passing the same list
 * along.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

class HttpTransitDataProvider(
    private val tariffHttpAdapter: HttpRequestApi,
    private val communityHttpAdapter: CommunityApi
) : TransitDataProvider {

  override fun getAllCommunities(dispatcher: TransitDataProvider.GetCommunitiesDispatcher) {
    // Starts with no page and a new list, which every later page in the chain appends to.
    collectCommunities(null, ArrayList<Community>(), dispatcher)
  }

  override fun getCommunity(communityId: CommunityId, dispatcher: TransitDataProvider.GetCommunityDispatcher) {
    communityHttpAdapter.fetchCommunity(communityId, CommunityCallback(dispatcher))
  }

  override fun getCommunityTariffs(communityId: CommunityId, page: Page, tariffsDispatcher: TransitDataProvider.GetTariffsDispatcher) {
    tariffHttpAdapter.fetchCommunityPage(communityId, page, CommunityTariffsCallback(tariffsDispatcher))
  }

  override fun getTariff(tariffId: TariffId, dispatcher: TransitDataProvider.GetTariffDispatcher) {
    tariffHttpAdapter.fetchTariff(tariffId, TariffCallback(dispatcher))
  }

  override fun getTariffs(page: Page, tariffsDispatcher: TransitDataProvider.GetTariffsDispatcher) {
    tariffHttpAdapter.fetchPage(page, TariffsCallback(tariffsDispatcher))
  }

  fun collectCommunities(
      page: Page?,
      accumulatedCommunities: MutableList<Community>,
      dispatcher: TransitDataProvider.GetCommunitiesDispatcher
  ) {
    // CommunitiesPageCallback overwrites this single slot with each response's next page.
    val pages = arrayOfNulls<Page>(1)
    pages[0] = page
    communityHttpAdapter.fetchPage(page, CommunitiesPageCallback(pages, accumulatedCommunities, dispatcher, this@HttpTransitDataProvider))
  }
}
