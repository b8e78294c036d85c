/*
 * Stand-in for Google Play services' location settings client (play-services-location).
 *
 * The served client only answers when the Google Play services app runs on the device; without it
 * (Robolectric, a device without Google services) its task never completes. Where Play services are
 * missing, settingsClient() hands out this client, which answers from Android's own LocationManager:
 * the settings are met when the GPS or the network provider is enabled; otherwise the answer is a
 * resolvable failure whose resolution opens the system's location settings.
 */
package standin.playservices

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The served settings client when Google Play services are on the device, else the stand-in below.
 */
fun settingsClient(context: Context): SettingsClient =
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
        LocationServices.getSettingsClient(context)
    else
        LocationManagerSettingsClient(context)

class LocationManagerSettingsClient(private val context: Context) : SettingsClient {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!gps && !network) {
            val resolution = PendingIntent.getActivity(
                context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
            )
            return Tasks.forException(
                ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, resolution))
            )
        }
        val gpsPresent = LocationManager.GPS_PROVIDER in locationManager.allProviders
        val networkPresent = LocationManager.NETWORK_PROVIDER in locationManager.allProviders
        val states = LocationSettingsStates(gps, network, false, gpsPresent, networkPresent, false)
        return Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, states)))
    }

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> =
        throw UnsupportedOperationException("not used by the app; stand-in of the settings client")
}
