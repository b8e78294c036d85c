/*
 * Wraps three Retrofit calls on a community's tracking-parameters endpoints in Arrow Either
 * results. start fetches the extent as a FeatureCollection, stop reads the extent's Last-Modified
 * header through HEAD as an Instant, and restart fetches the TrackingParameters. Thrown exceptions
 * become an ErrorResponseImpl on the Left, and non-success responses give their parsed error
 * response. A null body or a missing date becomes an ErrorResponseImpl with status 204 and code
 * -1.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.flatten
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.FeatureCollection
import com.zalririx.sdk.internal.domains.TrackingParameters
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Path

internal class TrackingParametersClient(
    authorized: Retrofit,
) :
    CommunityCoroutineApi {

    interface TrackingApi {
        @GET("v1/trackingParameters/{communityId}")
        suspend fun fetchTrackingParameters(
            @Path("communityId") communityId: String,
        ): Response<TrackingParameters>

        @HEAD("v1/trackingParameters/{communityId}/extent")
        suspend fun fetchExtentHeaders(
            @Path("communityId") communityId: String,
        ): Response<Void>

        @GET("v1/trackingParameters/{communityId}/extent")
        suspend fun fetchExtent(
            @Path("communityId") communityId: String,
        ): Response<FeatureCollection>
    }

    private val api = authorized.create(TrackingApi::class.java)

    override suspend fun start(id: CommunityId) =
        Either.catch {
            // The response check yields an inner Either inside the one from catch; flatten merges
            // them, so a thrown exception and an error status both end up as Left.
            api.fetchExtent(id.value()).run {
                if (!isSuccessful) {
                    Either.Left(parseErrorResponse())
                } else Either.Right(body())
            }
        }.mapLeft(::ErrorResponseImpl).flatten().flatMap { body ->
            body?.let { Either.Right(it) } ?: Either.Left(
                ErrorResponseImpl(
                    status = 204,
                    code = -1,
                    message = "Empty body"
                )
            )
        }

    override suspend fun stop(id: CommunityId) = Either.catch {
        // Headers are read whatever the status code; a missing or unparseable Last-Modified date
        // gives null, which becomes the 204 Left below.
        api.fetchExtentHeaders(id.value()).headers().getDate("Last-Modified")?.let { date ->
            Instant.ofEpochMilli(date.time)
        }
    }.mapLeft(::ErrorResponseImpl).flatMap { date ->
        date?.let { Either.Right(it) } ?: Either.Left(
            ErrorResponseImpl(
                status = 204,
                code = -1,
                message = "No valid Last-Modified header"
            )
        )
    }

    /**
     * Takes the same error path as start, differing only in endpoint and body type.
     */
    override suspend fun restart(id: CommunityId) = Either.catch {
        api.fetchTrackingParameters(id.value()).run {
            if (!isSuccessful) {
                Either.Left(parseErrorResponse())
            } else Either.Right(body())
        }
    }.mapLeft(::ErrorResponseImpl).flatten().flatMap { body ->
        body?.let { Either.Right(it) } ?: Either.Left(
            ErrorResponseImpl(
                status = 204,
                code = -1,
                message = "Empty body"
            )
        )
    }
}
