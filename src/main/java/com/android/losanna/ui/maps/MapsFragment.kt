/*
 * Displays a map centred on the user's position, or on a fixed fallback point, with a bottom sheet
 * listing nearby stops and upcoming departures. GeoUtils location fixes are written into
 * userCurrentPosition, and its observer moves the marker and camera. A handler loop that runs from
 * onResume to onStop asks MapViewModel every 20 s for stop places around that position. Each
 * stop-places response triggers a request for next stop events, which are filtered by
 * cancellation, journey, mode filters and time before reaching the departures adapter. onCreate
 * starts location tracking before the view exists, and onViewCreated requests the map
 * asynchronously, so permission handling only starts once OnMapReadyCallback runs.
 */
package com.android.losanna.ui.maps

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.FragmentMapsBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.LocationResult
import com.android.losanna.model.MapFiltersData
import com.android.losanna.model.lines.Line
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.stopplaces.StopPlace
import com.android.losanna.model.stopplaces.StopPlaces
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.ui.view_models.MapFiltersViewModel
import com.android.losanna.ui.view_models.MapViewModel
import com.android.losanna.ui.view_models.SharedViewModel
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.backToHome
import com.android.losanna.utils.BitmapFromVector
import com.android.losanna.utils.calculateTimeFromEstimated
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.setButtonStyleDirection
import com.android.losanna.utils.showSnackbar
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MapsFragment : Fragment(), StopsAdapter.OnStopClickListener, DeparturesAdapter.OnDepartureClickListener {

    /**
     * Inflated lazily once per fragment instance, so onCreateView returns the same view hierarchy
     * every time it runs.
     */
    private val binding by lazy { FragmentMapsBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<MapViewModel>()
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private val mapFiltersViewModel: MapFiltersViewModel by activityViewModels()
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>

    private lateinit var rvDeparturesAdapter: DeparturesAdapter
    private lateinit var pickedStop: StopPlace
    /**
     * Holds the last non-null stop events response; it is replaced each time the stopEvents
     * observer fires.
     */
    private var currentStops: StopEvents? = null
    private var geoUtils: GeoUtils? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var googleMapLosApp: GoogleMap? = null
    /**
     * Bound to the main looper, so the periodic stop-places runnable runs on the UI thread and can
     * touch views and LiveData directly.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val lausanneFlon = LatLng(46.52093869023619, 6.630386800927243)
    private val defaultLocation = lausanneFlon
    /**
     * Position where the marker and camera were last redrawn; movement is measured from here, not
     * from the previous fix, so small steps add up until they pass the threshold.
     */
    private var lastStopsUpdateLocation = defaultLocation
    /**
     * Single source of the position shown on the map. It is fed by GeoUtils fixes, by a searched
     * location passed in arguments, or by the default location when permission is missing.
     */
    private val userCurrentPosition = MutableLiveData<LatLng>()
    /**
     * Initially empty list handed to the departures adapter in setUpView; later data reaches the
     * adapter through updateStopEventListItems, not through this list.
     */
    private val firstStops = mutableListOf<StopEvent?>()
    private val nextStops = mutableListOf<StopEvent>()
    private var isViewFromBackground = false
    private var isSearchMarker = false
    /**
     * Scratch map used by viewModelStopsObserver to keep one event per journeyRef; it is cleared
     * after each use.
     */
    private val journeyRefMap = mutableMapOf<String, StopEvent>()
    /**
     * Kept in the same order as the stops adapter, so onStopClick can index it by adapter
     * position.
     */
    private val stopPlacesList: MutableList<StopPlaces> = mutableListOf()
    private var currentMapFilters = MapFiltersData()

    private var isFirstTimeLocation = true
    /**
     * At construction googleMapLosApp is still null, so the safe call short-circuits,
     * requireContext is never evaluated and this field starts as null. The real marker is created
     * later by addUserLocationMarker or addMarkerNoGeo.
     */
    private var userPositionMarker: Marker? = MarkerOptions().position(defaultLocation).let {
            googleMapLosApp?.addMarker(BitmapFromVector(requireContext(), R.drawable.ic_map_point).let {m -> it.icon(m)})
        }

    /**
     * Adds a new marker without removing the previous one; callers that redraw must remove the old
     * marker first.
     */
    private fun addUserLocationMarker(currentLocation: LatLng) {
        // With location permission the point icon is centred on the position with anchor 0.5, 0.5.
        // Without it, the no-geo marker is placed at the default location whatever currentLocation
        // is.
        if (geoUtils?.isAllPermissionForLocalizationGranted() == true) {
            userPositionMarker = MarkerOptions().position(currentLocation).let {
                googleMapLosApp?.addMarker(BitmapFromVector(requireContext(), R.drawable.ic_map_point).let {m -> it.icon(m).anchor(0.5f, 0.5f)})
            }
        } else {
            addMarkerNoGeo()
        }
    }

    private fun addMarkerNoGeo() {
        // A marker placed for a searched location, flagged by isSearchMarker, is left as the only
        // marker.
        if (!isSearchMarker) {
            userPositionMarker = MarkerOptions().position(defaultLocation).let {
                googleMapLosApp?.addMarker(BitmapFromVector(requireContext(), R.drawable.ic_no_geo).let {m -> it.icon(m)})
            }
        }
    }

    /**
     * Converts both points to Location objects to get their distance in metres. For example, a 150
     * m move returns true and an 80 m move returns false with the 100 m threshold.
     */
    private fun isStopsMarkerToUpdate(lastUpdate: LatLng, currentLocation: LatLng) : Boolean {
        val prevL = Location("")
        prevL.latitude = lastUpdate.latitude
        prevL.longitude = lastUpdate.longitude

        val currL = Location("")
        currL.latitude = currentLocation.latitude
        currL.longitude = currentLocation.longitude

        val distance = prevL.distanceTo(currL)
        Log.i(TAG, "DISTANCE FROM LAST LOCATION: $distance")
        return distance >= REQUIRED_DISTANCE_FROM_LAST_UPDATE_STOPS // true if user moved 100m far from last stop update
    }

    /**
     * Maps a service mode to the matching user filter flag. Events with a null mode or an unlisted
     * mode string return false and are hidden.
     */
    private fun filterStopEvent(stopEvent: StopEvent) : Boolean {
        stopEvent.service?.service?.mode?.let {
            return when (it) {
                "bus" -> {
                    currentMapFilters.bus
                }
                "tram" -> {
                    currentMapFilters.tram
                }
                "subway", "metro" -> {
                    currentMapFilters.metro
                }
                "rail" -> {
                    currentMapFilters.train
                }
                "boat", "water", "ferry" -> {
                    currentMapFilters.boat
                }
                "others" -> {
                    currentMapFilters.others
                }
                else -> {
                    // unknown modes are filtered out
                    false
                }
            }
        }
        return false
    }

    private fun setUpStopsAdapter(stopPlaces: List<StopPlaces>) {
        val stopPlacesRv = binding.rvStops
        stopPlacesRv.layoutManager = GridLayoutManager(requireContext(), 1)
        stopPlacesRv.adapter =
            StopsAdapter(stopPlaces, false, this, null)
    }

    /**
     * Indexes stopPlacesList, which must still match the list the adapter was built from.
     * Navigation happens only when the stop, its name and its ref are all non-null.
     */
    override fun onStopClick(position: Int) {
        stopPlacesList[position].stopPlace?.let {
            pickedStop = it
            Log.d(TAG, "Picked stop "+ pickedStop.stopPlaceName)

            pickedStop.stopPlaceName?.let {
                pickedStop.stopPlaceRef?.let {
                    findNavController().navigate(
                        MapsFragmentDirections.actionMapsFragmentToFavoriteStopDetailsFragment(
                            pickedStop.stopPlaceName!!,
                            pickedStop.stopPlaceRef!!,
                            com.android.losanna.model.locations.Location(stopPlace = pickedStop)
                        )
                    )
                }
            }
        }
    }

    private fun fetchStopPlacesAround() {
        Log.d(TAG, "Start stopPlacesAround updates")
        // Removing any pending run before posting stops a second loop from starting when onResume
        // runs again while one is still scheduled.
        mainHandler.removeCallbacks(startStopPlacesAroundUpdates)
        mainHandler.post(startStopPlacesAroundUpdates)
    }

    /**
     * Does nothing while no position is known; the next 20 s tick tries again.
     */
    private fun updateStopPlacesAround() {
        Log.d(TAG, "Start update for stopPlacesAround")
        userCurrentPosition.value?.let {
            viewModel.getStopPlacesAround(it.latitude, it.longitude, 500)
        }
    }

    /**
     * Runs the first request at once and then reschedules itself every UPDATE_RATE ms until onStop
     * removes the callbacks.
     */
    private val startStopPlacesAroundUpdates = object : Runnable {
        override fun run() {
            updateStopPlacesAround()
            mainHandler.postDelayed(this, UPDATE_RATE)
        }
    }



    private fun setUpDeparturesAdapter(stopEvents: MutableList<StopEvent?>) {
        rvDeparturesAdapter =
            DeparturesAdapter(stopEvents, false, this, requireContext())
        val departuresRv = binding.rvDepartures
        // Uses WrapContentGridLayoutManager with one column, which gives a single vertical list.
        departuresRv.layoutManager = WrapContentGridLayoutManager(requireContext(), 1)
        departuresRv.adapter = rvDeparturesAdapter
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        fetchStopPlacesAround() // Init for repeated request every 20s

        // Re-animates the camera to the known position each time the fragment comes back to the
        // foreground.
        userCurrentPosition.value?.let {
            zoomMap(it);
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        isViewFromBackground = true
        Log.d(TAG, "Stop stopPlacesAround updates")
        mainHandler.removeCallbacks(startStopPlacesAroundUpdates)
    }


    /**
     * Stores the map and applies the raw style. It then registers the permission listener for
     * later changes and handles the current permission state at once. Without permission, a
     * location passed in arguments (locationName, latitude, longitude) takes priority over the
     * default Lausanne fallback.
     */
    private val callback = OnMapReadyCallback { googleMap ->
        Log.d(TAG, "OnMapReadyCallback")
        googleMapLosApp = googleMap
        googleMapLosApp?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map))
        geoUtils?.listenerPermissionGeo = { isGranted ->
            if (isGranted) {
                permissionGranted()
            } else {
                permissionNonGranted()
            }
        }
        if(geoUtils?.isAllPermissionForLocalizationGranted() == true)
            permissionGranted()
        else {
            if(arguments?.getString("locationName") != null) {
                arguments?.getString("locationName")?.let { locationName ->
                    LocationResult(locationName, arguments?.getDouble("latitude")!!, arguments?.getDouble("longitude")!!, arguments?.getString("stopPlaceRef")).let {
                        // Set before updating the position, so any later addMarkerNoGeo call keeps
                        // the search marker instead of placing the no-geo icon.
                        isSearchMarker = true
                        userCurrentPosition.value = LatLng(it.latitude, it.longitude)
                        binding.tvAroundYou.text = getString(R.string.AROUND_THIS_ZONE_LABEL)
                        binding.txtSrc.text = locationName
                        userPositionMarker = googleMapLosApp?.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(BitmapFromVector(requireContext(), R.drawable.ic_no_geo)))
                    }
                }
            } else {
                permissionNonGranted()
            }
        }

        // Registers a second observer on stopPlaces, alongside the one in setUpObservers; this one
        // only logs the number of places.
        viewModel.stopPlaces.observe(viewLifecycleOwner) { response ->
            response?.stopPlaces?.let {
                Log.d(TAG, "Stop places around: ${it.size}")
            }
        }
    }

    /**
     * Without a known position yet, the camera is placed on the default location until the first
     * fix arrives. Each later fix is stored in the view model and pushed into userCurrentPosition,
     * which drives the marker, camera and stop updates.
     */
    private fun permissionGranted() {
        if (userCurrentPosition.value == null) {
            googleMapLosApp?.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 16f))
        }
        binding.btnReCenterMap.visibility = View.VISIBLE
        geoUtils?.listenerCurrentLocationGeo = {
            viewModel.setLastLat(it.latitude)
            viewModel.setLastLgt(it.longitude)
            userCurrentPosition.value = it
        }
    }

    /**
     * Shows the fallback zone label and name and forces the position to the default location. It
     * removes any existing marker before adding the no-geo one, so only one marker stays visible.
     */
    private fun permissionNonGranted() {
        binding.tvAroundYou.text = getString(R.string.AROUND_THIS_ZONE_LABEL)
        binding.txtSrc.text = "Lausanne, Flon"

        userCurrentPosition.value = defaultLocation
        userPositionMarker?.remove()
        addUserLocationMarker(defaultLocation)


        // Moves the camera centre ZOOM_BOTTOM_PADDING degrees south of the point. For example,
        // 46.52094 becomes 46.51994, so the point shows above the screen centre.
        val zoomPos = LatLng(defaultLocation.latitude - ZOOM_BOTTOM_PADDING, defaultLocation.longitude)



        googleMapLosApp?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                zoomPos,
                16f
            )
        )


    }

    /**
     * Animates rather than jumps, and applies the same southward offset as permissionNonGranted at
     * zoom level 16.
     */
    private fun zoomMap(position: LatLng) {

        val zoomPos = LatLng(position.latitude - ZOOM_BOTTOM_PADDING, position.longitude)

        googleMapLosApp?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                zoomPos,
                16f
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so back goes home only while this
        // fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            backToHome()
        }
        // Location tracking starts in onCreate, before the map exists; fixes are only consumed
        // once permissionGranted installs listenerCurrentLocationGeo.
        geoUtils = GeoUtils(this, true)
        geoUtils!!.startUserLocation()
    }

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         Log.d(TAG, "onViewCreated")

        // The map loads asynchronously, so marker and camera work waits for callback. Until then,
        // googleMapLosApp is null and map calls are skipped by the safe calls.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)

         context?.let {
             fusedLocationClient = LocationServices.getFusedLocationProviderClient(it)
        }



         setUpView()
         setUpObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        // Releases the receiver that GeoUtils registered, tied to the fragment's onCreate and
        // onDestroy pair.
        geoUtils?.removeBroadcastReceiver()

    }

    private fun setUpView() {
        // Filters come from the activity-scoped view model, so choices made on the filters screen
        // are still there when this fragment is rebuilt.
        mapFiltersViewModel.mapFiltersState?.let {
            currentMapFilters = it
        }

        setUpDeparturesAdapter(firstStops)
        // The shimmer placeholder stays until stop events arrive or an empty stop list is
        // received.
        binding.shimmerTransportationMaps.startShimmer()

        binding.btnMapsBack.setOnClickListener {
            sharedViewModel.destination.value = null
            backToHome()
        }

        binding.btnReCenterMap.visibility = View.INVISIBLE

        // Search Bar
        binding.searchBar.setOnClickListener {
            val params = Bundle()
            params.putBoolean("TravelPlanner", true)
            // searchFlag is true only when GeoUtils reports that location permission is missing.
            params.putBoolean("searchFlag", geoUtils?.isAllPermissionForLocalizationGranted() == false)

            // The marker position, which may be the default or a searched point, is saved to the
            // view model before navigating.
            userPositionMarker?.position?.let {
                viewModel.setLastLat(it.latitude)
                viewModel.setLastLgt(it.longitude)
            }
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.MAP_AROUNDYOU)
            findNavController().navigate(R.id.action_mapsFragment_to_searchFavoritesFragment, params)
        }

        binding.btnFilters.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FILTRES_ITINERARYSEARCH)
            // Single-top avoids stacking a second filters screen if the button is tapped again
            // quickly.
            val navOption = NavOptions.Builder().setLaunchSingleTop(true).build()
            findNavController().navigate(MapsFragmentDirections.actionMapsFragmentToMapfiltersFragment(), navOption)
        }

        // Shows the active icon whenever the filters differ from a freshly built MapFiltersData.
        if (currentMapFilters == MapFiltersData()) {
            binding.btnFilters.setImageResource(R.drawable.ic_filters_default)
        }
        else {
            binding.btnFilters.setImageResource(R.drawable.ic_filters_active)
        }

        binding.chooseDirectionLayout.btnOne.text = getString(R.string.STOPS_LABEL)
        binding.chooseDirectionLayout.btnOne.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_ARRETS_AROUNDYOU)
            // The chosen tab is kept in the view model so the observers show the matching list
            // after data loads.
            viewModel.isDepartVisible = false
            setButtonStyleDirection(binding.chooseDirectionLayout.btnOne, binding.chooseDirectionLayout.btnTwo)
            binding.rvStops.visibility = View.VISIBLE
            binding.rvDepartures.visibility = View.GONE
        }
        binding.rvDepartures.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        binding.rvStops.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
        binding.chooseDirectionLayout.btnTwo.text = getString(R.string.DEPARTURE)
        binding.chooseDirectionLayout.btnTwo.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_DEPARTS_AROUNDYOU)
            viewModel.isDepartVisible = true
            setButtonStyleDirection(binding.chooseDirectionLayout.btnTwo, binding.chooseDirectionLayout.btnOne)
            binding.rvStops.visibility = View.GONE
            binding.rvDepartures.visibility = View.VISIBLE
        }

        binding.btnReCenterMap.setOnClickListener {
            userCurrentPosition.value?.let {
                zoomMap(it)
            }
        }


         // The sheet is forced open on every view setup.
         bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
         bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

    }



    private fun setUpObservers() {

        // The first position, once the fragment is attached, creates the marker, zooms and
        // requests stops at once when permission is granted. After that, the marker and camera are
        // only redrawn once the position is at least 100 m from lastStopsUpdateLocation.
        userCurrentPosition.observe(viewLifecycleOwner) {
            Log.d(TAG, it.toString())
            // Moves the existing marker for every value, even when it is not redrawn below.
            userPositionMarker?.position = it

            if (isFirstTimeLocation && isAdded) {
                addUserLocationMarker(it)
                zoomMap(it)

                isFirstTimeLocation = false
                if (geoUtils?.isAllPermissionForLocalizationGranted() == true) {
                    updateStopPlacesAround()
                }

            } else {
                if (isStopsMarkerToUpdate(lastStopsUpdateLocation, it)) {
                    userPositionMarker?.remove()
                    zoomMap(it)
                    addUserLocationMarker(it)

                    lastStopsUpdateLocation = it
                }
            }
        }

        // Each stop-places response starts the next stop events request. The places are then
        // sorted by name, with null names first, and copied into stopPlacesList so click positions
        // match.
        viewModel.stopPlaces.observe(viewLifecycleOwner) { response ->
            response?.let {
                viewModel.getAllNextStopEvents(it)
                val stopPlaces: List<StopPlaces>? = it.stopPlaces?.sortedBy { place -> place.stopPlace?.stopPlaceName };
                stopPlaces?.let {
                    stopPlacesList.clear()
                    stopPlacesList.addAll(it)
                    setUpStopsAdapter(stopPlacesList)

                    // With no stops no events will follow to clear the shimmer, so it is hidden
                    // here and the selected list is shown.
                    if (stopPlacesList.isEmpty()) {

                        if (binding.shimmerTransportationMaps.isShimmerVisible) {
                            binding.shimmerTransportationMaps.stopShimmer()
                            binding.shimmerTransportationMaps.visibility = View.GONE
                        }
                        if(viewModel.isDepartVisible) {
                            binding.rvDepartures.visibility = View.VISIBLE
                        } else {
                            binding.rvStops.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // When the view model flags its list as updated, it is asked to apply the update.
        viewModel.isUpdatedMStopEventsList.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.updateMStopEventsList()
            }
        }


        viewModel.stopEvents.observe(viewLifecycleOwner) { respEvents ->
            respEvents?.let {
                currentStops = respEvents
                viewModelStopsObserver(respEvents)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) { err ->
            err?.let {
                showSnackbar(
                    it.description
                )
            }
        }
    }

    /**
     * Re-reads the filters on every response so changes made on the filters screen apply at the
     * next refresh. An empty or fully cancelled response leaves the previous departures on screen.
     */
    private fun viewModelStopsObserver(resp: StopEvents) {
        currentMapFilters = if (mapFiltersViewModel.mapFiltersState == null) {
            MapFiltersData()
        } else {
            mapFiltersViewModel.mapFiltersState!!
        }

        if (binding.shimmerTransportationMaps.isShimmerVisible) {
            binding.shimmerTransportationMaps.stopShimmer()
            binding.shimmerTransportationMaps.visibility = View.GONE
        }
        if(viewModel.isDepartVisible) {
            binding.rvDepartures.visibility = View.VISIBLE
        } else {
            binding.rvStops.visibility = View.VISIBLE
        }

        resp.stopEvents?.let {
            // Drops events whose service is flagged cancelled; a null flag counts as not
            // cancelled.
            val filtered = it.filter { stop -> stop.service?.cancelled != true }
            if (filtered.isNotEmpty()) {
                val tempNextStops = mutableListOf<StopEvent>()
                // Populate the HashMap with initial values
                for (stopEvent in filtered) {
                    // Keeps one event per journeyRef, with the later one winning. For example,
                    // A(j1), B(j2), C(j1) leaves C and B, and events without a journeyRef are
                    // dropped.
                    stopEvent.service?.service?.journeyRef?.let { journeyRef ->
                        journeyRefMap[journeyRef] = stopEvent
                    }
                }

                // Sorts by estimated departure, applies the mode filters, and then keeps events
                // whose time from calculateTimeFromEstimated is not negative. A missing time is
                // passed on as 0.
                journeyRefMap.values
                    .sortedBy { it.thisCall?.serviceDeparture?.estimatedTime }
                    .filter {
                        filterStopEvent(it)
                    }
                    // Filter the stops that are already passed
                    .filter { stopEvent ->
                        val estimatedTimeInMillis =
                            stopEvent.thisCall?.serviceDeparture?.estimatedTime?.toLong()
                                ?: 0L
                        calculateTimeFromEstimated(
                            estimatedTimeInMillis
                        ) >= 0
                    }.let {
                        tempNextStops.addAll(it)
                        // nextStops is replaced only after the full list is built, so
                        // onDepartureClick indexes the same list the adapter shows.
                        nextStops.clear()
                        nextStops.addAll(tempNextStops)
                        Log.d(TAG, "Next stops --> ${nextStops.size}")

                        rvDeparturesAdapter.updateStopEventListItems(
                            nextStops
                        )
                    }
                // Cleared so journeys from this response do not carry over into the next one.
                journeyRefMap.clear()
            }
        }
    }

    /**
     * Builds a LineFavorite from the clicked departure, with missing fields set to empty strings,
     * and opens line details with its possibly null tripId.
     */
    override fun onDepartureClick(position: Int) {
        Log.d(TAG, "Picked line "+ nextStops[position].service?.service?.publishedLineName)
        val line = nextStops[position]
        val lineFavorite = LineFavorite(
            lineRef = nextStops[position].service?.service?.lineRef ?: "",
            stopPlaceRef = line.thisCall?.stopPlaceRef ?: "",
            lineNumber = nextStops[position].service?.service?.publishedLineName ?: "",
            lineTextColor = nextStops[position].service?.service?.textColor ?: "",
            lineColor = nextStops[position].service?.service?.lineColor ?: "",
            lineMode = nextStops[position].service?.service?.mode ?: "",
            line = Line(
                lineRef = nextStops[position].service?.service?.lineRef ?: "",
                lineName = nextStops[position].service?.service?.publishedLineName ?: "",
                textColor = nextStops[position].service?.service?.textColor ?: "",
                lineColor = nextStops[position].service?.service?.lineColor ?: "",
                mode = nextStops[position].service?.service?.mode ?: "",
            )
        )

        safeNavigate(
            MapsFragmentDirections.actionMapsFragmentToLineDetailFragment(
                lineFavorite,
                nextStops[position].service?.service?.tripId
            )
        )
    }


    companion object {
        /**
         * Interval in milliseconds between stop-places requests, which is 20 s.
         */
        const val UPDATE_RATE = 20000L
        /**
         * Distance in metres, as returned by Location.distanceTo, before the marker and camera are
         * redrawn.
         */
        const val REQUIRED_DISTANCE_FROM_LAST_UPDATE_STOPS = 100
        const val NEXT_STOP_MAX_RESULT = 5
        const val TAG = "MapsFragment"
        /**
         * Offset in degrees of latitude, about 111 m, subtracted from the camera target.
         */
        const val ZOOM_BOTTOM_PADDING = 0.001
    }
}
