/*
 * Sends a batch of telemetry events to the server as a single POST through a Retrofit-generated
 * API. Thrown exceptions and unsuccessful responses both come back as a Left of ErrorResponseImpl.
 */
package com.zalririx.sdk.internal

import arrow.core.Either
import arrow.core.flatten
import arrow.core.left
import arrow.core.right

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

internal class TelemetryClient(
    retrofit: Retrofit,
) : TelemetryHttpAdapter {
    private val api: TelemetryApi = retrofit.create(TelemetryApi::class.java)

    interface TelemetryApi {
        @POST("v1/mobileTelemetry/events")
        suspend fun postEvents(@Body events: TelemetryEventsRest): Response<ResponseBody>
    }

    override suspend fun sendBatch(events: List<TelemetryEvent>): Either<ErrorResponseImpl, Unit> = Either
        .catch {
            val response = api.postEvents(TelemetryEventsRest(events.map { event -> event.toTelemetryRecord() }))
            // Either.catch turns a thrown exception into a Left, and mapLeft wraps it in
            // ErrorResponseImpl. flatten then merges this inner Either, a Left for a parsed error
            // body, and map discards the success body.
            if (response.isSuccessful) response.body().right() else response.parseErrorResponse().left()
        }
        .mapLeft { throwable -> ErrorResponseImpl(throwable) }
        .flatten()
        .map { Unit }
}
