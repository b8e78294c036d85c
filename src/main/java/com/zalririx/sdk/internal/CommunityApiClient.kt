package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Page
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
 * Paths are relative ("v1/..."), so they resolve against the base URL of the authorized Retrofit
 * instance passed in.
 */
internal class CommunityApiClient(authorizedV1: Retrofit) : CommunityApi {

    interface CommunityService {
        /**
         * Fetches the communities of the user
         *
         * @param itemsPerPage The number of entries to return
         * @param after        The id to continue the pagination
         */
        @GET("v1/communities")
        fun getCommunities(
            @Query("items") itemsPerPage: Int?,
            @Query("after") after: String?
        ): Call<List<Community>>

        /**
         * Fetches one community instance for a given id
         *
         * @param communityId The id of the community
         */
        @GET("v1/communities/{CommunityId}")
        fun getCommunity(@Path("CommunityId") communityId: String): Call<Community>
    }

    private val api: CommunityService = authorizedV1.create(CommunityService::class.java)

    override fun fetchCommunity(communityId: CommunityId, callback: HttpCallback<Community>) {
        // Retrofit URL-encodes the @Path value before it is placed in the URL.
        api.getCommunity(communityId.value())
            .enqueue(callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchPage(page: Page?, callback: PagedHttpCallback<Community>) {
        api.getCommunities(page?.items(), page?.after())
            .enqueue(callback as Callback<List<Community>>)
    }
}
