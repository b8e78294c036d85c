package com.zalririx.sdk.internal

import android.content.Context
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

/**
 * Open so callers can subclass and swap the open factories; the two final methods always build
 * their concrete clients. The module of the API services (CommunityCoroutineApiFactory,
 * GeoLocatorFactory, SessionTrackerFactory, ProvidesApiServiceFactory); the Dagger factory of the
 * customer-care API is the Java ApiServiceFactory.
 */
internal open class ServiceModule {
    open fun createAuthorizedTrackingService(
        context: Context,
        config: ZalririxSdkParameters,
        authorizedV1: Retrofit,
    ): HttpCallbackHandler {
        return InfoRepository(context, authorizedV1, config)
    }

    fun createTrackingTokenApi(authorized: Retrofit): CommunityCoroutineApi {
        return TrackingParametersClient(authorized)
    }

    open fun createTrackingSessionService(
        authorized: Retrofit,
        trackingTokenStorage: TokenSource,
        uuidSource: StringProvider,
        telemetryService: JourneyEventSubmitter,
        coroutineScope: CoroutineScope,
    ): TrackerRequest {
        // Builds a new instance on every call; nothing is cached here.
        return TrackerRemoteDataSource(authorized, trackingTokenStorage, uuidSource, telemetryService, coroutineScope)
    }

    fun createUuidApi(authorized: Retrofit): GeoLocator {
        return RetrofitStationRepository(authorized)
    }
}
