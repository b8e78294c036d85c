/*
 * Stand-in for Google Play services' fused location provider (play-services-location).
 *
 * The served client only works when the Google Play services app runs on the device; without it
 * (Robolectric, a device without Google services) it never reports a position. Where Play services
 * are missing, fusedLocationClient() hands out this client, which answers from Android's own
 * LocationManager: the last known fix of the GPS and network providers, and their updates.
 * Under Robolectric a run or a test sets the position with ShadowLocationManager.
 * Only the members the app calls are implemented; the others throw UnsupportedOperationException.
 */
package standin.playservices

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/**
 * The served fused client when Google Play services are on the device, else the stand-in below.
 */
fun fusedLocationClient(context: Context): FusedLocationProviderClient =
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
        LocationServices.getFusedLocationProviderClient(context)
    else
        LocationManagerFusedClient(context)

@SuppressLint("MissingPermission")
class LocationManagerFusedClient(context: Context) : FusedLocationProviderClient {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** One platform listener per callback, so removeLocationUpdates can find it again. */
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    private fun providers(): List<String> =
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { locationManager.isProviderEnabled(it) }

    /** The newest last known fix of the enabled providers, or null when there is none. */
    override fun getLastLocation(): Task<Location> =
        Tasks.forResult(providers().mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time })

    override fun requestLocationUpdates(
        request: LocationRequest,
        callback: LocationCallback,
        looper: Looper?
    ): Task<Void> {
        removeLocationUpdates(callback)
        val listener = LocationListener { location ->
            callback.onLocationResult(LocationResult.create(listOf(location)))
        }
        listeners[callback] = listener
        providers().forEach {
            locationManager.requestLocationUpdates(
                it, request.intervalMillis, 0f, listener, looper ?: Looper.getMainLooper()
            )
        }
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    /** Mock positions are a Play services feature; the platform's positions are used either way. */
    override fun setMockMode(isMockMode: Boolean): Task<Void> = Tasks.forResult(null)

    private fun unsupported(): Nothing =
        throw UnsupportedOperationException("not used by the app; stand-in of the fused location client")

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = unsupported()
    override fun flushLocations(): Task<Void> = unsupported()
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = unsupported()
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = unsupported()
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = unsupported()
    override fun getLocationAvailability(): Task<LocationAvailability> = unsupported()
    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = unsupported()
    override fun removeLocationUpdates(listener: com.google.android.gms.location.LocationListener): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, listener: com.google.android.gms.location.LocationListener, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: com.google.android.gms.location.LocationListener): Task<Void> = unsupported()
    override fun setMockLocation(location: Location): Task<Void> = unsupported()
}
