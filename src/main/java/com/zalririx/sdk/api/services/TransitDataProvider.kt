/*
 * Declares lookups of communities and tariffs, each reporting back through a dispatcher rather
 * than a return value. getAllCommunities hands over one whole list, while the tariff listings take
 * a Page and deliver a PagedContainer, so callers fetch those page by page themselves. Lookups of
 * one community or tariff by id also get the Dispatcher.NotFound callbacks.
 */
package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall

/**
 * Communities and their tariffs. Results come back through the dispatchers.
 */
interface TransitDataProvider {

    /**
     * Follows every page and hands back all communities at once.
     */
    fun getAllCommunities(dispatcher: GetCommunitiesDispatcher)

    fun getCommunity(communityId: CommunityId, dispatcher: GetCommunityDispatcher)

    /**
     * Lists only the given community's tariffs, one page per call; getTariffs below lists tariffs
     * without a community filter.
     */
    fun getCommunityTariffs(communityId: CommunityId, page: Page, tariffsDispatcher: GetTariffsDispatcher)

    fun getTariff(tariffId: TariffId, dispatcher: GetTariffDispatcher)

    fun getTariffs(page: Page, tariffsDispatcher: GetTariffsDispatcher)

    interface GetCommunitiesDispatcher : DispatcherWithAuthedApiCall<List<Community>>

    interface GetCommunityDispatcher : DispatcherWithAuthedApiCall<Community>, Dispatcher.NotFound

    interface GetTariffsDispatcher : DispatcherWithAuthedApiCall<PagedContainer<Tariff>>

    interface GetTariffDispatcher : DispatcherWithAuthedApiCall<Tariff>, Dispatcher.NotFound
}
