/*
 * Serves station lookups over HTTP through a Retrofit service. Every lookup goes through execute,
 * which turns HTTP responses and thrown exceptions into Either values, so callers get errors as
 * left values rather than exceptions. The nearby and beacon lookups also pass the community flag's
 * trueOrNull result as an optional query argument.
 */
package com.zalririx.sdk.internal

import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import com.zalririx.sdk.internal.domains.StationLookupConfiguration
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal class RetrofitStationRepository(authorized: Retrofit) : GeoLocator {

    /**
     * The service proxy is created once, when the repository is constructed, and then reused by
     * every lookup.
     */
    private val api = authorized.create(StationService::class.java)

    override suspend fun locate(
        point: GeoJsonPoint,
        communityFlag: AdditionalCommunityFlag,
    ): EitherErr<List<Station>> =
        execute { api.getNearbyStations(point.coordinates()[0], point.coordinates()[1], communityFlag.trueOrNull()) }

    override suspend fun locateInArea(
        uuid: String,
        major: Int,
        minor: Int,
        communityFlag: AdditionalCommunityFlag,
    ): EitherErr<List<Station>> =
        execute { api.getStationsByBeacon(uuid, major, minor, communityFlag.trueOrNull()) }

    override suspend fun locateCurrent(): EitherErr<StationLookupConfiguration> =
        execute { api.getStationLookupConfiguration() }

    /**
     * Maps every outcome to Either: a non-2xx response becomes the parsed error, a success without
     * a body becomes a synthetic 204 error, and non-fatal exceptions are wrapped while fatal ones
     * are rethrown.
     */
    private suspend fun <T : Any> execute(call: suspend () -> Response<T>): EitherErr<T> {
        return try {
            val response = call()

            if (!response.isSuccessful) {
                // Returning here skips the body check, so a failed response never produces a right
                // value, even when it carries a body.
                return response.parseErrorResponse().left()
            }

            val body = response.body()
            if (body != null) {
                body.right()
            } else {
                // Because T is non-null, a 2xx response with no body cannot become a right value,
                // so it is reported as an error.
                ErrorResponseImpl(204, -1, "Empty body").left()
            }
        } catch (t: Throwable) {
            // Exceptions thrown by parseErrorResponse are caught here as well, since that call is
            // inside the try.
            ErrorResponseImpl(t.nonFatalOrThrow()).left()
        }
    }

    interface StationService {

        /**
         * Retrofit leaves a null query argument out of the URL, so a null flag sends no
         * userWithCommunities parameter.
         */
        @GET("v3/stations/nearby")
        suspend fun getNearbyStations(
            @Header("Longitude") lon: Double,
            @Header("Latitude") lat: Double,
            @Query("userWithCommunities") userWithCommunities: Boolean?
        ): Response<List<Station>>

        /**
         * The beacon identifiers travel as headers, and only the community flag goes into the
         * query string.
         */
        @GET("v3/stations/beacon")
        suspend fun getStationsByBeacon(
            @Header("uuid") uuid: String,
            @Header("major") major: Int,
            @Header("minor") minor: Int,
            @Query("userWithCommunities") userWithCommunities: Boolean?
        ): Response<List<Station>>

        @GET("v1/users/me/stationLookupConfiguration")
        suspend fun getStationLookupConfiguration(): Response<StationLookupConfiguration>
    }
}
