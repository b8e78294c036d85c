/*
 * Makes the tracker HTTP calls through a Retrofit service built from the authorized client:
 * fetching the active tracker and creating a tracker at check-in. Both calls block the calling
 * thread on the token storage, then enqueue the request asynchronously. Creation wraps the
 * caller's callback in CheckInCallback. That wrapper reports success or failure telemetry under
 * the same attempt id as the begin event, then forwards the result unchanged. Telemetry is
 * launched in the injected coroutine scope, so submitting it does not hold up the HTTP callbacks.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerCreationDataRest
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest
import com.zalririx.sdk.internal.adapters.https.model.TravelOptions
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent.Type
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent.Type.CheckInBegin
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent.Type.CheckInFailed
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent.Type.CheckInSuccess
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal class TrackerRemoteDataSource(
    authorized: Retrofit,
    private val trackingTokenStorage: TokenSource,
    private val uuidSource: StringProvider,
    private val telemetryService: JourneyEventSubmitter,
    private val coroutineScope: CoroutineScope
) : TrackerRequest {

    /**
     * Retrofit builds the TrackerService implementation once per data source. Its relative paths
     * resolve against the base URL of the authorized instance.
     */
    private val trackerService: TrackerService =
        authorized.create(TrackerService::class.java)


    override fun checkIn(trackerCallback: HttpCallback<TrackerDataRest>) {
        // runBlocking holds the calling thread until fetchToken returns. The token, which may be
        // null, is then sent as the trackingToken query parameter; Retrofit leaves out null query
        // values.
        runBlocking { trackingTokenStorage.fetchToken() }.also {
            return@also trackerService.getActiveTracker(it).enqueue(trackerCallback)
        }
    }


    override fun checkInWithPositions(
        checkInParams: CheckInParamsWithPositions,
        callback: HttpCallback<TrackerDataRest>
    ) {
        // The first UUID becomes the stored tracking token, a second one identifies this attempt in telemetry
        uuidSource.string()
            .also { runBlocking { trackingTokenStorage.exchangeCode(it) } }
            .also { trackingToken ->
                val attempt: String = uuidSource.string()

                // Begin is logged before the request is enqueued, so an attempt whose request
                // fails still has its begin event.
                logTelemetry(type = CheckInBegin, attempt = attempt)

                // The wrapper reuses this attempt id, so its success or failure event can be
                // matched to the begin event above.
                val updatedTrackerCallback =
                    CheckInCallback(
                        attempt = attempt,
                        callback = callback,
                        dataSource = this
                    )

                // The token in the body is the first UUID, just stored through exchangeCode. The
                // selected station supplies both id and name, while only the id is taken from the
                // proposed station.
                trackerService.createTracker(
                    trackerCreation = TrackerCreationDataRest(
                        checkInStationId = checkInParams.selectedStartStation.id(),
                        checkInStationName = checkInParams.selectedStartStation.name(),
                        proposedStationId = checkInParams.proposedStartStation.id(),
                        communityId = checkInParams.communityId,
                        travelOptions = TravelOptions(checkInParams.ticketSettings.classLevel()),
                        checkInStationSource = CheckInStationSourceRest.fromDomain(checkInParams.checkInStationSource),
                        beOutEnabled = checkInParams.beOutEnabled,
                        externalData = checkInParams.externalData,
                        travellers = checkInParams.travellers,
                        trackingToken = trackingToken
                    )

                ).enqueue(updatedTrackerCallback)
            }
    }


    /**
     * Returns at once without waiting for submission. The map always holds "attempt" and holds
     * "error" only when error is non-null. For example, attempt "a1" with no error gives
     * {attempt=a1}.
     */
    private fun logTelemetry(type: Type, attempt: String, error: String? = null) {
        coroutineScope.launch {
            telemetryService.submitEvent(
                TelemetryEvent(
                    type = type,
                    createdAt = Instant.now(),
                    data = buildMap<String, String> {
                        this["attempt"] = attempt
                        error?.let { err ->
                            this["error"] = err
                        }
                    }
                )
            )
        }
    }

    interface TrackerService {
        @GET("v4/users/me/trackers/active")
        fun getActiveTracker(@Query("trackingToken") trackingToken: String?): Call<TrackerDataRest>

        @POST("v4/users/me/trackers")
        fun createTracker(
            @Body trackerCreation: TrackerCreationDataRest
        ): Call<TrackerDataRest>
    }

    /**
     * Each outcome first queues a telemetry event, then passes the same arguments on to the
     * wrapped callback.
     */
    class CheckInCallback(
        private val attempt: String,
        private val callback: HttpCallback<TrackerDataRest>,
        private val dataSource: TrackerRemoteDataSource
    ) : HttpCallback<TrackerDataRest>() {

        override fun onSuccess(result: TrackerDataRest) {
            dataSource.logTelemetry(type = CheckInSuccess, attempt = attempt)
            callback.onSuccess(result)
        }

        override fun onFailure(call: Call<TrackerDataRest>?, error: Throwable) {
            // If the throwable has no message, the class simple name is used instead. An anonymous
            // class has no simple name, and then the event carries no error key.
            dataSource.logTelemetry(
                type = CheckInFailed,
                attempt = attempt,
                error = error.message ?: error::class.simpleName
            )
            callback.onFailure(call, error)
        }

        override fun onFailure(errorResponse: ErrorResponseInternal) {
            // The error text is the kind and the message joined by one space.
            dataSource.logTelemetry(
                type = CheckInFailed,
                attempt = attempt,
                error = "${errorResponse.kind} ${errorResponse.message}"
            )
            callback.onFailure(errorResponse)
        }
    }
}
