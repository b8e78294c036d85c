/*
 * Stand-in for the Google map of play-services-maps (SupportMapFragment), for the layouts' map
 * slots (fragment_maps `map`, fragment_trip_detail `tripdetailMap`).
 *
 * The served map draws only through the Google Play services app; without it (Robolectric, a device
 * without Google services) getMapAsync never calls back. Where Play services are on the device this
 * fragment is the served SupportMapFragment. Where they are missing it shows no tiles: it calls
 * back with a GoogleMap that keeps what the app gives it (markers with their positions, lines, map
 * style and the last camera move) so the screens run and a test can read them.
 * The GoogleMap, Marker, Polyline and the camera and bitmap factories stay the served classes; this
 * file only supplies their delegates. The delegate interfaces of the markers and factories carry
 * obfuscated method names; the ones used here are those play-services-maps 19.0.0's Marker,
 * CameraUpdateFactory and BitmapDescriptorFactory call.
 */
package standin.playservices

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzap
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class LocalMapFragment : SupportMapFragment() {

    /** A marker the app added: its options, its current position, and whether it was removed. */
    class LocalMarker(val options: MarkerOptions) {
        var position: LatLng = options.position
        var removed = false
    }

    /** What a camera update asked for: a point and zoom, or an area with its padding. */
    sealed class Camera {
        data class Target(val target: LatLng, val zoom: Float) : Camera()
        data class Bounds(val bounds: LatLngBounds, val padding: Int) : Camera()
    }

    val markers = mutableListOf<LocalMarker>()
    val polylines = mutableListOf<PolylineOptions>()
    var style: MapStyleOptions? = null
    var camera: Camera? = null

    /** Markers still on the map. */
    val shownMarkers: List<LocalMarker> get() = markers.filter { !it.removed }

    private fun playServices(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) ==
            ConnectionResult.SUCCESS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        if (playServices()) super.onCreateView(inflater, container, savedInstanceState)
        else FrameLayout(inflater.context)

    override fun getMapAsync(callback: OnMapReadyCallback) {
        if (playServices()) return super.getMapAsync(callback)
        installFactories()
        val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { _, method, args -> mapCall(method, args) })
        // Like the served map, the callback comes later on the main thread.
        Handler(Looper.getMainLooper()).post { if (isAdded) callback.onMapReady(map) }
    }

    private fun mapCall(method: Method, args: Array<Any?>): Any? = when (method.name) {
        "addMarker" -> LocalMarker(args[0] as MarkerOptions).let { marker ->
            markers += marker
            proxy(zzah::class.java) { self, m, a -> markerCall(self, marker, m, a) }
        }
        "addPolyline" -> {
            polylines += args[0] as PolylineOptions
            proxy(zzap::class.java) { _, m, _ -> default(m) }
        }
        "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
            camera = ObjectWrapper.unwrap<Any>(args[0] as IObjectWrapper) as? Camera
            null
        }
        "setMapStyle" -> {
            style = args[0] as MapStyleOptions?
            true
        }
        "clear" -> {
            markers.forEach { it.removed = true }
            polylines.clear()
            null
        }
        else -> default(method)
    }

    private fun markerCall(self: Any, marker: LocalMarker, method: Method, args: Array<Any?>): Any? = when (method.name) {
        "zzj" -> marker.position                       // getPosition
        "zzw" -> { marker.position = args[0] as LatLng; null } // setPosition
        "zzo" -> { marker.removed = true; null }       // remove
        "zzk" -> "m" + markers.indexOf(marker)          // getId
        "zzg" -> System.identityHashCode(marker)        // hashCode
        "zzE" -> args[0] === self                      // equals
        else -> default(method)
    }

    companion object {
        /** CameraUpdateFactory and BitmapDescriptorFactory need a delegate before their first use. */
        private fun installFactories() {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, method, args ->
                when (method.name) {
                    "newLatLngZoom" -> ObjectWrapper.wrap(Camera.Target(args[0] as LatLng, args[1] as Float))
                    "newLatLng" -> ObjectWrapper.wrap(Camera.Target(args[0] as LatLng, 0f))
                    "newLatLngBounds" -> ObjectWrapper.wrap(Camera.Bounds(args[0] as LatLngBounds, args[1] as Int))
                    else -> ObjectWrapper.wrap<Any>(Unit)
                }
            })
            // A descriptor keeps what it was made from (a bitmap, a resource id...).
            BitmapDescriptorFactory.zza(proxy(zzi::class.java) { _, _, args ->
                ObjectWrapper.wrap<Any>(args.firstOrNull() ?: Unit)
            })
        }

        private fun default(method: Method): Any? = when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            java.lang.Long.TYPE -> 0L
            else -> null
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> proxy(type: Class<T>, call: (Any, Method, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type), object : InvocationHandler {
                override fun invoke(self: Any, method: Method, args: Array<Any?>?): Any? = when (method.name) {
                    "equals" -> self === args!![0]
                    "hashCode" -> System.identityHashCode(self)
                    "toString" -> type.simpleName + " stand-in"
                    "asBinder" -> null
                    else -> call(self, method, args ?: arrayOf())
                }
            }) as T
    }
}
