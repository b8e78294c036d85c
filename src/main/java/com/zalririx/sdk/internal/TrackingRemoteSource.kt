/*
 * Sends tracking event batches and checkout events to the tracking backend through a Retrofit
 * interface. Every outcome becomes Either<ErrorResponseImpl, Unit>. Both batch methods wrap the
 * suspend calls in runBlocking, add a token from the token source as a query parameter and pass
 * the events through normalizeEvents. Only the regular batch reports the current instant to the
 * telemetry service. trackAsync suspends instead and sends a fixed checkout event. Each path ends
 * in toEither and finish, so thrown exceptions and error statuses both end up as Left.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.right
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.TrackingEventSource
import com.zalririx.sdk.internal.domains.events.CheckoutEvent
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal class TrackingRemoteSource(
    authorized: Retrofit,
    private val serverClock: TrackerController,
    private val trackingTokenStorage: TokenSource,
    private val telemetryService: JourneyEventSubmitter
) : EventsHttpAdapter {
    private val service = authorized.create(TrackingApi::class.java)

    override fun trackEvents(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): Either<ErrorResponseImpl, Unit> {
        // Either.catch turns anything thrown here, whether from fetchToken or from the network,
        // into Left, and runBlocking holds the calling thread until the response arrives.
        return Either.catch {
            runBlocking {
                service
                    .postEventBatch(
                        trackerId.value(),
                        trackingTokenStorage.fetchToken(),
                        trackingEvents.normalizeEvents()
                    ).also {
                        // Runs after any HTTP response, including error statuses, but not when the
                        // call throws.
                        telemetryService.submitInstant(Instant.now())
                    }
                    .toEither()
            }
        }.finish()
    }

    override fun trackBatch(
        trackerId: TrackerId,
        trackingEvents: List<TrackingEvent>
    ): Either<ErrorResponseImpl, Unit> {
        return Either.catch {
            runBlocking {
                // Same flow as trackEvents but against the late-batch endpoint and without the
                // telemetry timestamp.
                service
                    .postLateEventBatch(
                        trackerId.value(),
                        trackingTokenStorage.fetchToken(),
                        trackingEvents.normalizeEvents()
                    )
                    .toEither()
            }
        }.finish()
    }

    /**
     * Suspends instead of blocking. The checkout time comes from currentTime(), which is called
     * while the event is built, before the request is sent.
     */
    override suspend fun trackAsync(trackerId: TrackerId): Either<ErrorResponseImpl, Unit> {
        return Either.catch {
            // Unlike the batch endpoints, no tracking token is sent, and the reason, source and
            // fromWarning values are always the same.
            service
                .postCheckoutEvent(
                    trackerId.value(),
                    CheckoutEvent(
                        fromWarning = false,
                        reason = CheckoutReason.CLOSED_ELSEWHERE,
                        eventSource = TrackingEventSource.USER,
                        timestamp = serverClock.currentTime()
                    )
                )
                .toEither()
        }.finish()
    }

    /**
     * A 2xx status gives Right with a body that may be null; any other status goes through
     * parseErrorResponse into Left.
     */
    private fun Response<ResponseBody>.toEither(): Either<ErrorResponseImpl, ResponseBody?> {
        return if (this.isSuccessful) {
            this.body().right()
        } else {
            parseErrorResponse(this).left()
        }
    }

    // Failures of the call itself become ErrorResponseImpl; error responses are passed on as parsed
    private fun Either<Throwable, Either<ErrorResponseImpl, ResponseBody?>>.finish(): Either<ErrorResponseImpl, Unit> {
        // For example, an IOException becomes Left(ErrorResponseImpl(exception)),
        // Right(Left(error)) flattens to Left(error), and Right(Right(body)) becomes Right(Unit),
        // which drops the body.
        return mapLeft { ErrorResponseImpl(it) }
            .flatten()
            .map { Unit }
    }

    interface TrackingApi {
        @POST("v1/users/me/trackers/{trackerId}/userCheckoutEvents")
        suspend fun postCheckoutEvent(
            @Path("trackerId") trackerId: String,
            @Body checkoutEvent: TrackingEvent
        ): Response<ResponseBody>

        @POST("v2/users/me/trackers/{trackerId}/eventBatches")
        suspend fun postEventBatch(
            @Path("trackerId") trackerId: String,
            @Query("trackingToken") trackingToken: String,
            @Body trackingEvent: @JvmSuppressWildcards List<TrackingEvent>
        ): Response<ResponseBody>

        @POST("v2/users/me/trackers/{trackerId}/lateEventBatches")
        suspend fun postLateEventBatch(
            @Path("trackerId") trackerId: String,
            @Query("trackingToken") trackingToken: String,
            @Body trackingEvent: @JvmSuppressWildcards List<TrackingEvent>
        ): Response<ResponseBody>
    }
}
