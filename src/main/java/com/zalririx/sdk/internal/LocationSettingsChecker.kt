/*
 * Checks whether the device's location settings can satisfy a given LocationRequest and returns
 * either the settings response or a LocationFailure tagged with a PositionProviderStatus.
 * checkLocationSettings lazily creates the settings client and then checks permissions. It then
 * wraps the request in a LocationSettingsRequest, awaits the settings task and maps any exception
 * to a failure.
 */
package com.zalririx.sdk.internal

import android.content.Context
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.PositionProvider.LocationFailure
import com.zalririx.sdk.internal.domains.PositionProviderStatus
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes.RESOLUTION_REQUIRED
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE
import com.google.android.gms.location.SettingsClient

class LocationSettingsChecker(
    private val locationPermissionChecker: LocationPermissionChecker,
    private val context: Context,
) {
    /**
     * Created on the first checkLocationSettings call and reused afterwards; if it is still null,
     * the elvis branch returns a "settingsClient is null" failure.
     */
    private var settingsClient: SettingsClient? = null


    suspend fun checkLocationSettings(request: LocationRequest): Either<LocationFailure, LocationSettingsResponse> {
        initSettingsClient()
        // Permissions are checked before the settings call, so missing permissions yield
        // NO_PERMISSION and no settings task is started.
        if (!locationPermissionChecker.hasAllLocationPermissions()) {
            return Left(
                LocationFailure(
                    "Missing location permissions", null, PositionProviderStatus.NO_PERMISSION
                )
            )
        }
        val locationSettingsRequest =
            LocationSettingsRequest.Builder().addLocationRequest(request).build()

        // A ResolvableApiException gives no message and RESOLUTION_REQUIRED. It is tested before
        // ApiException because it is a subclass. Other ApiExceptions carry their status string.
        // Unmatched codes or non-API exceptions leave the status null.
        return settingsClient?.checkLocationSettings(locationSettingsRequest)
            ?.awaitTask()?.fold({ exception ->
                Left(
                    LocationFailure(
                        if (exception is ResolvableApiException) null else statusCodeToString((exception as? ApiException)?.statusCode),
                        exception,
                        when (exception) {
                            is ResolvableApiException -> PositionProviderStatus.RESOLUTION_REQUIRED
                            is ApiException -> when (exception.statusCode) {
                                SETTINGS_CHANGE_UNAVAILABLE -> PositionProviderStatus.SETTINGS_CHANGE_UNAVAILABLE
                                RESOLUTION_REQUIRED -> PositionProviderStatus.RESOLUTION_REQUIRED
                                else -> null
                            }


                            else -> null
                        }
                    )
                )

            }, { result -> Right(result) }) ?: Left(
            LocationFailure(
                "settingsClient is null", null, null
            )
        )
    }

    /**
     * Assigns the client only when none exists yet, so repeated checks reuse one instance.
     */
    private fun initSettingsClient() {
        if (settingsClient == null) {
            settingsClient = standin.playservices.settingsClient(context)
        }
    }

    /**
     * A null code, as for any non-ApiException failure, becomes "No status code".
     */
    private fun statusCodeToString(statusCode: Int?): String {
        return statusCode?.let { LocationSettingsStatusCodes.getStatusCodeString(it) }
            ?: "No status code"
    }
}
