/*
 * Fetches a tracker's be-out status over HTTP. fetchBeOutStatus calls a Retrofit-generated
 * BeOutStatusApi and returns its decoded body unchanged. BeOutStatusRest implements
 * BeOutNotificationPayload itself, so no mapping step sits between the response and the caller.
 */
package com.zalririx.sdk.internal.services.beout

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.DurationSerializer
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.TrackerIdSerializer

import kotlinx.serialization.Serializable

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

internal class BeOutHttpAdapterImpl(authorized: Retrofit) : BeOutHttpAdapter {

    /**
     * Retrofit builds this implementation once, when the adapter is constructed, from the instance
     * passed in.
     */
    private val api = authorized.create(BeOutStatusApi::class.java)

    override suspend fun fetchBeOutStatus(
        trackerId: String,
    ): BeOutNotificationPayload? = api.getBeOutStatus(trackerId)

    interface BeOutStatusApi {
        // The tracker ID fills the path segment: "abc" requests v2/trackers/abc/beOutStatus
        // relative to the base URL.
        @GET("v2/trackers/{trackerId}/beOutStatus")
        suspend fun getBeOutStatus(@Path("trackerId") trackerId: String): BeOutStatusRest?
    }

    /**
     * Custom serializers convert the SDK's Instant, Duration and TrackerId types.
     */
    @Serializable
    data class BeOutStatusRest(
        override val status: BeOutInOutStatus,
        @Serializable(InstantSerializer::class) override val updatedAt: Instant,
        @Serializable(DurationSerializer::class) override val countdownDuration: Duration,
        @Serializable(TrackerIdSerializer::class) override val trackerId: TrackerId,
        override val userId: String,
    ) : BeOutNotificationPayload
}
