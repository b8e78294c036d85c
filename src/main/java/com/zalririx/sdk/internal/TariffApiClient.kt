/*
 * Fetches tariffs from the "v2/tariffs" endpoint through Retrofit: paged lists, paged lists for
 * one community, and single tariffs by id. The TariffsApi implementation is created once, at
 * construction, from the given Retrofit instance. Each fetch builds a call and enqueues it, so
 * results arrive later through the supplied callback. Page supplies the item count and the "after"
 * cursor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Implements [HttpRequestApi] and fetches data from the tariff server.
 */
internal class TariffApiClient(authorized: Retrofit) : HttpRequestApi {
    private val api: TariffsApi = authorized.create(TariffsApi::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun fetchPage(page: Page, callback: PagedHttpCallback<Tariff>) {
        // enqueue needs a Callback matching the call's List<Tariff> type. Generics are erased, so
        // this cast is not checked at runtime.
        api.getTariffs(page.items(), page.after()).enqueue(callback as Callback<List<Tariff>>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchCommunityPage(
        communityId: CommunityId,
        page: Page,
        callback: PagedHttpCallback<Tariff>
    ) {
        api.getCommunityTariffs(page.items(), page.after(), communityId.value())
            .enqueue(callback as Callback<List<Tariff>>)
    }

    override fun fetchTariff(tariffId: TariffId, callback: HttpCallback<Tariff>) {
        api.getTariff(tariffId.value()).enqueue(callback)
    }

    /**
     * This interface defines the tariffs server backend API calls used by [TariffApiClient].
     */
    interface TariffsApi {
        /**
         * Retrofit omits a query parameter whose value is null, so a null after sends no cursor.
         */
        @GET("v2/tariffs")
        fun getTariffs(
            @Query("items") items: Int,
            @Query("after") after: String?
        ): Call<List<Tariff>>

        /**
         * Same path as getTariffs; the community filter is only an extra communityId query
         * parameter.
         */
        @GET("v2/tariffs")
        fun getCommunityTariffs(
            @Query("items") items: Int,
            @Query("after") after: String?,
            @Query("communityId") communityId: String
        ): Call<List<Tariff>>

        @GET("v2/tariffs/{tariffId}")
        fun getTariff(
            @Path("tariffId") tariffId: String
        ): Call<Tariff>
    }
}
