/*
 * Fetches v3 journeys through a Retrofit service created from the given authorized instance. A
 * lookup by tracker id suspends and returns an Either. Lookups by journey id and paged listing are
 * enqueued with callbacks.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class JourneyApiClient(authorized: Retrofit) : TrackerApi {
    private val service: JourneyService = authorized.create(JourneyService::class.java)

    /**
     * Either.catch turns a thrown exception into ErrorResponseImpl. flatten merges that with the
     * HTTP success-or-error Either, leaving one Either.
     */
    override suspend fun fetchTracker(id: TrackerId): Either<ErrorResponseInternal, JourneyV3> {
        return Either.catch {
            val response = service.getJourneyByTrackerId(id.value())
            if (response.isSuccessful) response.body().right() else response.parseErrorResponse().left()
        }
            .mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .flatMap {
                // a successful response without a body is reported as an error
                it?.right() ?: ErrorResponseImpl(
                    status = HttpURLConnection.HTTP_NO_CONTENT,
                    code = -1,
                    message = "Empty body"
                ).left()
            }
    }

    override fun fetchByUrl(journeyId: String, callback: HttpCallback<JourneyV3>) {
        service.getJourney(journeyId).enqueue(callback)
    }

    /**
     * The paged callback is cast unchecked to a list callback, so it must accept a List of
     * JourneyV3 responses.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fetchPage(page: Page, callback: PagedHttpCallback<JourneyV3>) {
        service.listJourneys(
            items = page.items(),
            after = page.after()
        )
            .enqueue(callback as Callback<List<JourneyV3>>)
    }

    interface JourneyService {
        @GET("v3/users/me/journeys")
        fun listJourneys(
            @Query("items") items: Int,
            @Query("after") after: String?
        ): Call<List<JourneyV3>>

        @GET("v3/users/me/journeys/{journeyId}")
        fun getJourney(@Path("journeyId") id: String): Call<JourneyV3>

        @GET("v3/users/me/journeyByTrackerId/{trackerId}")
        suspend fun getJourneyByTrackerId(@Path("trackerId") trackerId: String): Response<JourneyV3>
    }
}
