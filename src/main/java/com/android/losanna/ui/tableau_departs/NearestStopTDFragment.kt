/*
 * Shows the next departures from the transit stop nearest to the user's current position. GeoUtils
 * reports locations, and a move of more than 100 m since the last query asks MapViewModel for stop
 * places around that point. The first stop place returned becomes the current stop, and its next
 * stop events fill a list that is shared with the adapter. An initial connectivity check and a
 * registered network callback keep isConnectionLost and the error layout up to date, and a
 * reconnect triggers a fresh fetch. UI updates are deferred with launchWhenResumed, so they only
 * run while the fragment is resumed.
 */
package com.android.losanna.ui.tableau_departs

import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentTableauDepartsPageBinding
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.ui.HomeFragmentDirections
import com.android.losanna.ui.view_models.MapViewModel
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.safeNavigate
import com.google.android.gms.maps.model.LatLng

class NearestStopTDFragment : Fragment(), TableauDepartsAdapter.OnDepartureClickListener {


    lateinit var geoUtils: GeoUtils
    private lateinit var tableauDepartsAdapter: TableauDepartsAdapter
    /**
     * This is the same list instance handed to TableauDepartsAdapter. The stopEvents observer
     * mutates it in place and then calls notifyDataSetChanged, so replacing the list would leave
     * the adapter showing stale rows.
     */
    private val currentItems = mutableListOf<StopEvent>()
    /**
     * Null until the first non-empty stop-place result, and reset to null by an empty one. While
     * it is null, updateGeoError restarts location updates and onDepartureClick does nothing.
     */
    private var curStopRef : String?  = null
    private var curStopName: String? = null
    /**
     * Starts at (0,0), so the first real fix is far more than 100 m away and always triggers a
     * query.
     */
    private var currentLocation =  LatLng(0.0,0.0)
    /**
     * Set when there is no initial network or when the last known network is lost. Cleared in
     * onAvailable after a refetch is scheduled. While it is true, updateGeoError leaves the
     * network error layout alone.
     */
    private var isConnectionLost = false
    /**
     * Kept so onDestroy can unregister the same callback instance.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val model: MapViewModel by viewModels()
    private val tdViewModel : TableauDepartsPreferencesViewModel by activityViewModels()
    /**
     * Inflated once and kept for the fragment's whole lifetime, so onCreateView returns the same
     * root each time the view is recreated.
     */
    internal val binding: FragmentTableauDepartsPageBinding by lazy {
        FragmentTableauDepartsPageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        geoUtils = GeoUtils(this, true)

        val ctx = requireContext()


        // Connectivity is checked before the callback is registered, so a missing network already
        // sets isConnectionLost. The first onAvailable then takes the refetch path.
        checkInitialConnection(ctx)
        connectionCheck()

       // Distances are in metres. A fix within 100 m of the last queried point is ignored, and a
       // farther one is stored and queried with a 500 argument.
       geoUtils.listenerCurrentLocationGeo = { loc ->
            val loc1 = Location("")
            loc1.latitude = currentLocation.latitude
            loc1.longitude = currentLocation.longitude

            val loc2 = Location("")
            loc2.latitude = loc.latitude
            loc2.longitude = loc.longitude

            //if distance between current location and fetched one is more than 100m
            if(loc1.distanceTo(loc2) > 100f) {
                currentLocation = loc
                model.getStopPlacesAround(currentLocation.latitude, currentLocation.longitude, 500)
            }
        }
        geoUtils.startUserLocation()

        setupSubs()
        // The adapter is built here rather than in onViewCreated, so it survives view recreation.
        // onViewCreated only attaches it if the RecyclerView has none.
        tableauDepartsAdapter = TableauDepartsAdapter(currentItems, true, this)

        geoUtils.listenerPermissionGeo = { granted -> updateGeoError(granted) }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tdPageTitle.text = getString(R.string.TABLEAU_DEPARTURES_FROM_USER_POSITION_LABEL)

        binding.lytEditTDPref.setOnClickListener {
            val action = HomeFragmentDirections.actionHomeFragmentToTableauDepartsPreferencesBottomSheetFragment()
                .setTdId(tdModel.id)
            safeNavigate(action)

        }
        // A one-column grid, which behaves like a vertical list.
        binding.rvDepartures.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            if (adapter == null) adapter = tableauDepartsAdapter
            setHasFixedSize(true)
        }
    }

    private fun updateGeoError(granted: Boolean) {
        // Skipped entirely while the connection is lost, so a permission change cannot hide the
        // network error layout.
        lifecycleScope.launchWhenResumed {
            if (!isConnectionLost) {
                if (!granted) {
                    binding.shimmerTableauDeparts.stopShimmer()
                    binding.shimmerTableauDeparts.visibility = View.GONE
                    binding.geoErrorTv.visibility = View.VISIBLE
                    binding.rvDepartures.visibility = View.GONE
                    binding.tvDestination.visibility = View.INVISIBLE
                } else {
                    binding.geoErrorTv.visibility = View.GONE
                    binding.tvDestination.visibility = View.VISIBLE
                    binding.rvDepartures.visibility = View.VISIBLE

                    // Granted but no stop known yet: location is restarted and the last location
                    // is requested so the location listener can trigger the first query.
                    if (curStopRef == null) {
                        geoUtils.startUserLocation()
                        geoUtils.getLastLocation()
                    }
                }
            }
        }
    }


    companion object {
        const val TAG="NearestStopTDFragment"
        /**
         * 1000L * 20 gives 20000.
         */
        const val UPDATE_RATE = 1000L *20
    }

    private val tdModel : TableauDepartsModel by lazy(LazyThreadSafetyMode.NONE) {
        // requireArguments throws if the fragment has no arguments, and the cast fails if the
        // stored value is not a TableauDepartsModel. The lazy is unsynchronised and is only read
        // from the click listener.
        requireArguments().get("StopTDFragmentModel") as TableauDepartsModel
    }

    internal fun fetchStopPlaces() {
        // The shimmer is shown only when the list has no rows yet. Otherwise the old departures
        // stay visible during the refresh. The query uses currentLocation, which is still (0,0) if
        // no fix has arrived.
        if (binding.rvDepartures.childCount == 0) {
            binding.rvDepartures.visibility = View.GONE
            binding.shimmerTableauDeparts.startShimmer()
            binding.shimmerTableauDeparts.visibility = View.VISIBLE
        } else {
            binding.tvDestination.visibility = View.VISIBLE
            binding.rvDepartures.visibility= View.VISIBLE
        }

        model.getStopPlacesAround(currentLocation.latitude, currentLocation.longitude, 500)
    }


    private fun setupSubs() {
        model.stopPlaces.observe(this@NearestStopTDFragment){ it ->
            if(it != null) {
                if(!it.stopPlaces.isNullOrEmpty()) {
                    // Only the first stop place is used. A new reference fetches up to 4 events,
                    // while the same reference only refreshes the name without refetching.
                    val cur = it.stopPlaces.first().stopPlace?.stopPlaceRef
                    if(cur != curStopRef && cur != null){
                        curStopRef = cur
                        curStopRef?.let { it1 -> model.getNextStopEvents(it1,4) }
                    }
                    curStopName = it.stopPlaces.first().stopPlace?.stopPlaceName
                    binding.tvDestination.text = curStopName ?: "error"
                }
                else {
                    curStopName = null
                    curStopRef = null
                }
            }
        }
        model.stopEvents.observe(this@NearestStopTDFragment) { it ->
            binding.shimmerTableauDeparts.stopShimmer()
            binding.shimmerTableauDeparts.visibility = View.GONE
            binding.layoutNetworkError.root.visibility = View.GONE
            // Departures are shown only while location permission is granted. A null response
            // keeps the previous rows but still shows and refreshes the list.
            if (geoUtils.isAllPermissionForLocalizationGranted()) {
                if(it != null) {
                    it.stopEvents?.let { events ->
                        currentItems.clear()
                        // take(4) caps the list at four rows even if more events are returned.
                        currentItems.addAll(events.take(4))
                    }
                }
                binding.tvDestination.visibility = View.VISIBLE
                // The non-null assertion relies on onViewCreated having attached the adapter.
                binding.rvDepartures.adapter!!.notifyDataSetChanged()
                binding.rvDepartures.visibility = View.VISIBLE
            }
        }


        // Errors only end the loading shimmer. The list and error views are left as they were.
        model.error.observe(this@NearestStopTDFragment) {
            binding.shimmerTableauDeparts.stopShimmer()
            binding.shimmerTableauDeparts.visibility = View.GONE
        }

        tdViewModel.favororiteUpdateEvent.observe(this@NearestStopTDFragment){
            // A preferences update refetches events for the current stop without a new location
            // query.
            curStopRef?.let {model.getNextStopEvents(stopPlaceRef = it, maxResults = 4)}
        }
    }

    override fun onStart() {
        super.onStart()
        // Permission is re-evaluated each time the fragment starts, for example when returning
        // from system settings.
        updateGeoError(geoUtils.isAllPermissionForLocalizationGranted())
    }

    override fun onDepartureClick(position: Int) {
        // The clicked position is ignored. Every row opens the current stop's details with an
        // empty Location.
        if(curStopName != null && curStopRef != null) {
            val action = HomeFragmentDirections.actionHomeFragmentToFavoriteStopDetailsFragment(
                curStopName.toString(),
                curStopRef.toString(),
                com.android.losanna.model.locations.Location()
            )
            safeNavigate(action)
        }
    }

    private fun connectionCheck() {
        val context = requireContext()
        val  connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager



        val builder = NetworkRequest.Builder()
        connectivityManager.registerNetworkCallback(
            builder.build(),  (object : ConnectivityManager.NetworkCallback() {
                 // Every network reported available is tracked, so losing one of several networks
                 // does not show the error.
                 private val availableNetworks = mutableSetOf<Network>()

                 override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    availableNetworks.add(network)
                    Log.d(TAG, "Connection onAvailable")
                     if(isConnectionLost) {
                         Log.d(TAG, "Re fetching stop places after connection lost")
                         // The refetch waits until resumed, while the flag is cleared at once so
                         // repeated onAvailable calls do not queue more fetches.
                         lifecycleScope.launchWhenResumed {
                             if (geoUtils.isAllPermissionForLocalizationGranted())
                                 fetchStopPlaces()
                             else
                                 binding.geoErrorTv.visibility = View.VISIBLE
                         }
                         isConnectionLost = false
                     }
                     showNetworkError(false)
                }

                 override fun onLost(network: Network) {
                    super.onLost(network)
                     Log.d(TAG, "Connection onLost")
                     availableNetworks.remove(network)
                     // The error is shown only once the last tracked network is gone.
                     if (availableNetworks.isNotEmpty()) return
                     showNetworkError(true)
                     isConnectionLost = true
                }

                 override fun onUnavailable() {
                    super.onUnavailable()
                     Log.d(TAG, "Connection onUnavailable")
                }
            }).also { networkCallback = it }
        )
    }

    override fun onDestroy() {
        networkCallback?.let {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(it)
        }
        networkCallback = null
        super.onDestroy()
    }

    private fun checkInitialConnection(context: Context) {
        val  connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork : Network? = connectivityManager.activeNetwork
        val networkCapabilities : NetworkCapabilities? = connectivityManager.getNetworkCapabilities(activeNetwork)

       // If capabilities exist but none of the three transports is present, neither the error nor
       // the flag changes. Only a missing active network marks the connection as lost.
       if(networkCapabilities != null) {
            if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            Log.d(TAG, "Initial connection OK")
                showNetworkError(false)
            }
       }
        else {
           Log.d(TAG, "No initial connection")
            showNetworkError(true)
            isConnectionLost = true
       }
    }

    private fun showNetworkError(isErrorVisible: Boolean) {
        // Hiding the error restores nothing else. The list and title reappear only through
        // fetchStopPlaces, updateGeoError or the stopEvents observer.
        lifecycleScope.launchWhenResumed {
            if (isErrorVisible) {
                binding.shimmerTableauDeparts.stopShimmer()
                binding.shimmerTableauDeparts.visibility = View.GONE
                binding.geoErrorTv.visibility = View.GONE
                binding.rvDepartures.visibility = View.GONE
                binding.tvDestination.visibility = View.GONE
                binding.layoutNetworkError.root.visibility = View.VISIBLE
            } else {
                binding.layoutNetworkError.root.visibility = View.GONE
            }
        }
    }


}
