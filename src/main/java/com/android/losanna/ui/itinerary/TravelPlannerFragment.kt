/*
 * Plans journeys between an origin and a destination held in the shared view model, lists the
 * returned trips, and lets the user change or swap the endpoints, pick a departure or arrival
 * time, filter transport modes, load further pages and save the route as a favorite. Endpoint
 * changes, location updates, time changes and refreshes all end in searchTrips. searchTrips builds
 * a mode list and a time string and asks the map view model for trips. The trips observer then
 * merges, sorts and prunes the results into tripsList for the adapter. isTripLoading works as a
 * lock so that only one request is in flight, and it is released 250 ms after a result or an error
 * arrives. Firebase performance traces cover startup and each search, tagged with a flow type and
 * a session id that change after each search starts.
 */
package com.android.losanna.ui.itinerary

import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentTravelPlannerBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.FirebaseInstallationManager
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.FiltersData
import com.android.losanna.model.LocationResult
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.model.trips.Trip
import com.android.losanna.model.trips.Trips
import com.android.losanna.networking.error.TplError
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.AddressFavorite
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.TripFavorite
import com.android.losanna.ui.MaintenantBottomSheet
import com.android.losanna.ui.OnDateTimeResetListener
import com.android.losanna.ui.OnDateTimeSelectedListener
import com.android.losanna.ui.favorites.SearchLocationFragment
import com.android.losanna.ui.messages.adapters.LineMessagesDetailsAdapter
import com.android.losanna.ui.view_models.FiltersViewModel
import com.android.losanna.ui.view_models.MapViewModel
import com.android.losanna.ui.view_models.SharedViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.UUID
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the click listener for TripsAdapter; onTripClick gets an adapter position and indexes
 * tripsList, the list instance given to the adapter in setUpTripsAdapter.
 */
class TravelPlannerFragment : Fragment(), TripsAdapter.OnTripClickListener {

    /**
     * Inflated lazily once per fragment instance, so every call to onCreateView returns the same
     * root view and the same child views after the view is recreated.
     */
    private val binding: FragmentTravelPlannerBinding by lazy {
        FragmentTravelPlannerBinding.inflate(layoutInflater)
    }

    /**
     * Becomes false after the first searchTrips call; onResume then clears isNoChange on each
     * return so location updates can trigger searches again.
     */
    private var firstSearch = true
    /**
     * True while no custom time has been picked; a tap on the time label then resets dateTime to
     * now, so the dialog opens at the current hour and minute.
     */
    private var dateTimeSelectedFlag: Boolean = true
    lateinit var dateTime: Calendar
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by viewModels()
    private val travelPlannerViewModel: TravelPlannerViewModel by viewModels()

    var geoUtils: GeoUtils? = null

    private lateinit var tripsAdapter: TripsAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Refilled in place by updateTripsAdapter and never reassigned, so it stays the instance
     * passed to TripsAdapter and indexed by onTripClick.
     */
    private val tripsList: MutableList<Trip> = mutableListOf()
    private var currentFilters: FiltersData = FiltersData()

    /**
     * Filled by the map view model observers and used as origin coordinates in searchTrips when
     * the shared view model has no origin.
     */
    private var lastLat: Double? = null
    private var lastLgt: Double? = null
    /**
     * While true, onLocationChanged returns early and incoming trip results are not applied to the
     * list; the error path and the filter screen result set it, and refresh, load and onResume
     * clear it.
     */
    private var isNoChange: Boolean = false

    // Set while origin and destination are being swapped
    private var swappingOD = false

    /**
     * Reading this before it is assigned throws; onCreate sets it to 3 before any listener or the
     * time dialog reads it, and the reset listener restores the same 3.
     */
    var positionDateCurrent: Int by Delegates.notNull()
    var locationSearchType: LocationSearchType = LocationSearchType.ORIGIN
    var maintenantTimeType: MaintenantTimeType = MaintenantTimeType.DEPART

    /**
     * Starts with all six mode names; filterList removes disabled ones, searchTrips joins the rest
     * with commas, and resetModeFilter restores the full list after each search so removals never
     * pile up.
     */
    private var modeFilter: MutableList<String> =
        mutableListOf("bus", "rail", "tram", "metro", "water", "other")

    private val args: TravelPlannerFragmentArgs by navArgs()

    // Favorites TripFavorite
    private var favoriteTrip: TripFavorite? = null
    private var favoriteAddress: AddressFavorite? = null

    private val filtersViewModel: FiltersViewModel by activityViewModels()
    /**
     * Assigned only in the trips observer; the show-more click reads it, so reading it before the
     * first result throws UninitializedPropertyAccessException.
     */
    private lateinit var currentTrips: Trips

    private var currentLocation: Location? = null

    // Show Plus
    private var checkAfficherPlus = false
    private var oldList: List<Trip> = emptyList()

    private var isTripLoading: Boolean = false
    /**
     * Used by one request only: searchTrips passes it and then clears it, so the next ordinary
     * search starts again from the first page.
     */
    private var pageCursor: String? = null

    // Probes
    private var onCreateInitSearch: Trace? = null
    /**
     * Started together in initProbesWithPseudoId; the first stops when trips or an error arrive,
     * the second when the list is rendered or on error.
     */
    private var getPasserelleTrip: Trace? = null
    private var getTripDisplayResult: Trace? = null

    // Attribute keys
    private val flowTypeKey = "flowType"
    private val sessionIdKey = "sessionId"
    private val pseudoIdKey = "pseudoId"

    // Variables to pass through attributes
    private lateinit var flowType: String
    private lateinit var sessionId: String
    private var pseudoId: String? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")

        // The first search of this instance is tagged "A" with this session id;
        // initProbesWithPseudoId switches to "B" and a new id once the first search trace starts.
        flowType = "A"
        sessionId = UUID.randomUUID().toString()
        val id = FirebaseInstallationManager.firebaseInstallationId
        // Without an installation id the startup trace is never created, and the later ?. calls on
        // it do nothing.
        if (id != null) {
            pseudoId = id
            onCreateInitSearch = FirebasePerformance.getInstance().newTrace("onCreateInitSearch").apply {
                putAttribute(flowTypeKey, flowType)
                putAttribute(sessionIdKey, sessionId)
                putAttribute(pseudoIdKey, pseudoId ?: "no_id")
            }
            onCreateInitSearch?.start()

        }

        MessagesManager.getMessages()

        dateTime = Calendar.getInstance(Locale.getDefault())
        positionDateCurrent = 3

        // Handle the back button event
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            sharedViewModel.onCleared()
            goBack()
        }

        geoUtils = GeoUtils(this, false)
        geoUtils!!.checkPermissionForGeo()

        // Seeds both endpoints from a favorite trip before the view exists; setUpView checks the
        // same argument again after view creation.
        val favoriteTrip = args.favoriteTrip

        if (favoriteTrip != null) {
            sharedViewModel.origin.value = favoriteTrip.originLocation
            sharedViewModel.destination.value = favoriteTrip.destinationLocation
        }

        onCreateInitSearch?.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forgets any earlier position, so the first location that arrives for the new view goes
        // through refreshGeoPos; observers are registered only after the views and listeners are
        // set up.
        currentLocation = null
        travelPlannerViewModel.clearLocation()
        setUpView()
        setUpObservers()
    }

    override fun onDestroyView() {
        // Filter choices are shared at activity scope and go back to defaults whenever this view
        // is destroyed.
        filtersViewModel.filtersState = FiltersData()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Each resume asks for a fresh position; the location observer then calls refreshGeoPos,
        // which fills in "current position" endpoints and searches.
        travelPlannerViewModel.requestLocation()
        if (!firstSearch) isNoChange = false
    }

    override fun onPause() {
        // Disable currently loading trip
        isTripLoading = false
        mapViewModel.onCleared()
        super.onPause()
    }

    private fun setUpView() {
        Log.d(TAG, currentFilters.toString())
        // Filters from the shared view model replace the local defaults; the icon choice below
        // compares them with a fresh FiltersData to tell whether any filter is active.
        filtersViewModel.filtersState?.let { filtersData -> currentFilters = filtersData }
        setUpTripsAdapter(tripsList)
        Log.d(TAG, "SetupView")

        // Stores the picked time and its type, then shows it under a Départ or Arrivée prefix; for
        // example, 14:30 on the 5th of March is shown as "05/03 14:30" by the dd/MM HH:mm pattern.
        val onDateTimeSelectedListener = object : OnDateTimeSelectedListener {
            override fun onDateTimeSelected(
                selectedDateTime: Calendar,
                timeType: MaintenantTimeType,
                positionDateCurrent: Int
            ) {
                dateTimeSelectedFlag = false
                // Handle the selected date and time

                this@TravelPlannerFragment.positionDateCurrent = positionDateCurrent
                dateTime = selectedDateTime
                maintenantTimeType = timeType

                val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM HH:mm")
                var maintenantPrefix = if (maintenantTimeType == MaintenantTimeType.ARRIVAL) {
                    "Arriv\u00e9e"
                } else {
                    "D\u00e9part"
                }

                binding.tvMaintenant.text =
                    maintenantPrefix + "\n" + ((selectedDateTime as GregorianCalendar).toZonedDateTime()
                        .toLocalDateTime().format(formatter)).toString()

                // When a position is known, the location request leads to refreshGeoPos, which
                // searches by itself; otherwise the search is started here.
                if (currentLocation != null) travelPlannerViewModel.requestLocation()
                else searchTrips("DateSelected")

            }
        }

        // Restores the "Maintenant" label, which isTimeDateNotSelected compares against so that
        // searchTrips uses the current time as a departure time.
        val onDateTimeResetListener = object : OnDateTimeResetListener {
            override fun onDateTimeReset() {
                // Handle the reset event
                dateTimeSelectedFlag = true

                // Replace the button text with the initial text
                positionDateCurrent = 3
                dateTime = Calendar.getInstance(Locale.getDefault())
                binding.tvMaintenant.text = "Maintenant"
                locationSearchType = LocationSearchType.ORIGIN
                maintenantTimeType = MaintenantTimeType.DEPART

                travelPlannerViewModel.requestLocation()
                // Searches directly only when no position is known; otherwise the requested
                // location update leads to the search.
                currentLocation ?: searchTrips("DateReset")
            }
        }


        binding.tvToClick.setOnClickListener {
            // Opens the place search dialog for the destination, prefilled with the current
            // destination label.
            val searchLocationFragment =
                SearchLocationFragment.newInstance(
                    binding.tvToClick.text.toString(),
                    LocationSearchType.DESTINATION, true
                )
            searchLocationFragment.show(parentFragmentManager, "SearchLocationFragment")
        }

        // Filters
        binding.ibFilter.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ITINERARY_PROPOSAL_FILTERS)
            // Launching single top avoids stacking a second filter screen when the button is
            // tapped again during navigation.
            val options = NavOptions.Builder().setLaunchSingleTop(true).build()
            findNavController().navigate(
                TravelPlannerFragmentDirections.actionTravelPlannerFragmentToFiltersFragment(),
                options
            )
        }

        if (currentFilters == FiltersData()) {
            // Set Image (not filters)
            binding.ibFilter.setImageResource(R.drawable.ic_filter)
        } else {
            // Set Image (filters)
            binding.ibFilter.setImageResource(R.drawable.ic_filter_active)
        }

        binding.btnRefresh.setOnClickListener {
            // Clears the block that viewRefresh set after an error, so onLocationChanged can
            // search again.
            isNoChange = false
            onLocationChanged()
            binding.btnRefresh.visibility = View.INVISIBLE
        }

        // Origin and destination
        sharedViewModel.positionActuelle = false

        // Perform setting favorites
        favoriteTrip = args.favoriteTrip
        // A favorite trip fills the endpoints only when both are empty, so endpoints chosen
        // earlier survive when this view is recreated.
        if (favoriteTrip != null) {
            if (sharedViewModel.origin.value == null && sharedViewModel.destination.value == null) {
                sharedViewModel.origin.value = favoriteTrip!!.originLocation
                sharedViewModel.destination.value = favoriteTrip!!.destinationLocation
            }
        } else {
            favoriteAddress = args.favoriteAddress
            // A favorite address only sets the destination; the origin is left to the user or to
            // the current position.
            if (favoriteAddress != null) {
                sharedViewModel.destination.value = LocationResult(
                    favoriteAddress!!.locationName,
                    favoriteAddress!!.latitude,
                    favoriteAddress!!.longitude,
                    favoriteAddress!!.stopPlaceRef
                )
            } else {
                binding.tvFromClick.hint = getString(R.string.SEARCH_ADDRESS_LABEL)
                binding.tvToClick.hint = getString(R.string.SEARCH_ADDRESS_LABEL_DESTINATION)
                // Falls back to plain bundle keys; Bundle.getDouble gives 0.0 for a missing key,
                // and locationName is removed after use so the destination is not set again when
                // the view is recreated.
                arguments?.apply {
                    getString("locationName")?.let {
                        val position = LocationResult(
                            it,
                            getDouble("latitude"),
                            getDouble("longitude"),
                            getString("stopPlaceRef")
                        )
                        sharedViewModel.destination.value = position
                        remove("locationName")
                    }
                }
            }
        }

        binding.tvFromClick.setOnClickListener {
            val searchLocationFragment =
                SearchLocationFragment.newInstance(
                    binding.tvFromClick.text.toString(),
                    LocationSearchType.ORIGIN, true
                )
            searchLocationFragment.show(parentFragmentManager, "SearchLocationFragment")
        }

        binding.ibBack.setOnClickListener {

            binding.tvFromClick.setText(null)
            binding.tvToClick.setText(null)

            sharedViewModel.onCleared()
            findNavController().popBackStack()
        }

        binding.ibChange.setOnClickListener { view: View ->
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_TRAVERLSENSE_ITINERARIESPROPOSALS)
            synchronized(view) {
                // Disable the button to prevent multiple clicks
                view.isClickable = false

                // Setting the two LiveData values below calls the origin and destination observers
                // at once; with swappingOD set they skip, so the labels are swapped by hand here
                // and a single search runs afterwards.
                swappingOD = true
                isNoChange = false
                val intermediate = binding.tvToClick.text.toString()
                binding.tvToClick.text = binding.tvFromClick.text.toString()
                binding.tvFromClick.text = intermediate

                val tempLocationResult = sharedViewModel.destination.value
                val tempLocationOriginResult = sharedViewModel.origin.value
                sharedViewModel.destination.value = tempLocationOriginResult
                sharedViewModel.origin.value = tempLocationResult

                swappingOD = false

                // refresh trip heart button
                refreshHeart()

                // Search trips only when required (position available)
                if (currentLocation != null) travelPlannerViewModel.requestLocation()
                else searchTrips("switchButton")

                // Enable the button after a delay of 200ms
                view.postDelayed({
                    view.isClickable = true
                }, 200)

            }
        }

        binding.tvMaintenant.setOnClickListener {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_DELAYEDDEPARTURE_ITINERARIESPROPOSALS)

            // With no custom time picked, the dialog is given the present hour and minute instead
            // of a stale dateTime.
            if (dateTimeSelectedFlag) dateTime = Calendar.getInstance(Locale.getDefault())

            // Create an instance of the dialog and pass the selected date and time to it
            val maintenantBottomSheet = MaintenantBottomSheet(
                requireContext(),
                onDateTimeSelectedListener,
                onDateTimeResetListener,
                positionDateCurrent,
                dateTime[Calendar.HOUR_OF_DAY],
                dateTime[Calendar.MINUTE],
                maintenantTimeType
            )
            maintenantBottomSheet.fragment = this
            maintenantBottomSheet.show()

        }

        // BottomSheet messages behavior
        if (!::bottomSheetBehavior.isInitialized) {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                    // Hiding the sheet by dragging also hides the whole messages overlay, as the
                    // close button does.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) binding.clBottom.visibility = View.GONE
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        binding.btnAfficherPlus.setOnClickListener {

            // Keeps the trips already shown and the next-page cursor; the trips observer appends
            // the new page after oldList.
            checkAfficherPlus = true
            binding.btnAfficherPlus.visibility = View.GONE
            binding.pbLoading.visibility = View.VISIBLE
            oldList = currentTrips.trips ?: emptyList()
            pageCursor = currentTrips.nextPageCursor
            searchTrips("AfficherPlus")

        }

    }

    /**
     * The device position fills the origin if the origin is empty or already "current position",
     * otherwise it fills the destination under the same test; if both are real places, it only
     * searches. For example, with origin "Gare" and no destination, the destination becomes the
     * current position.
     */
    private fun refreshGeoPos() {
        currentLocation?.apply {
            if (sharedViewModel.origin.value == null || sharedViewModel.origin.value!!.locationName == getString(
                    R.string.CURRENT_POSITION
                )
            ) {
                sharedViewModel.sendOrigin(
                    LocationResult(
                        getString(R.string.CURRENT_POSITION),
                        latitude,
                        longitude
                    )
                )
                load()
            } else if (sharedViewModel.destination.value == null || sharedViewModel.destination.value!!.locationName == getString(
                    R.string.CURRENT_POSITION
                )
            ) {
                sharedViewModel.sendDestination(
                    LocationResult(
                        getString(R.string.CURRENT_POSITION),
                        latitude,
                        longitude
                    )
                )
                load()
            } else searchTrips("RefreshGeo")
        }
    }

    /**
     * Builds a trip favorite from the current endpoints. If a stored favorite matches, the heart
     * is checked and wired to that stored entry so unchecking removes it; otherwise it is
     * unchecked and wired to the new entity. The heart is hidden when either endpoint is missing.
     */
    private fun refreshHeart() {
        Log.d(TAG, "Updating Trip Favorite Heart Icon")

        val id = getFavoriteEntity()

        val origin = id?.tripFavorite?.originLocation
        val destination = id?.tripFavorite?.destinationLocation
        // origin and destination must not be null to save it

        if (origin != null && destination != null) {
            FavoritesManager.getTripFavorite(origin, destination)
                ?.let { favorite ->
                    binding.btnFavorite.isChecked = true
                    binding.btnFavorite.visibility = View.VISIBLE
                    handleFavoriteButton(binding.btnFavorite, favorite, origin, destination)
                }
                ?: kotlin.run {
                    binding.btnFavorite.isChecked = false
                    binding.btnFavorite.visibility = View.VISIBLE
                    handleFavoriteButton(binding.btnFavorite, id, origin, destination)
                }

        } else binding.btnFavorite.visibility = View.GONE

    }

    private fun enablingButton() {
        // Starts the loading shimmer only once an origin exists; the actual search decision is
        // left to onLocationChanged.
        if (binding.tvFromClick.text != null && binding.tvToClick.text != null && sharedViewModel.origin.value != null) {
            startShimmerFunction()
        }

    }

    private fun startShimmerFunction() {
        binding.apply {
            shimmerItinerariesContainer.startShimmer()
            shimmerItinerariesContainer.visibility = View.VISIBLE
            rvItineraries.visibility = View.GONE
            btnAfficherPlus.visibility = View.INVISIBLE
        }
    }

    /**
     * Searches only when both labels show text and a destination exists; isNoChange stops
     * everything while an error or filter result is pending.
     */
    private fun onLocationChanged() {
        if (isNoChange) return
        enablingButton()
        if (binding.tvFromClick.text.isNotEmpty() && binding.tvToClick.text.isNotEmpty() && sharedViewModel.destination.value != null)
            searchTrips("onLocationChanged")
    }


    /**
     * The caller tag is not used in the body shown here. Exactly one of the departure and arrival
     * times is sent. The origin comes from the shared view model, or from the last map coordinates
     * when that is empty. The cursor and the mode list are reset afterwards whether or not a
     * request was sent.
     */
    private fun searchTrips(caller: String) {
        // Cannot search if trip loading
        if (isTripLoading) return

        filterList()

        // When the label reads "Maintenant", a stored dateTime is ignored and the request uses the
        // time of this call, sent as an ISO-8601 local date-time with no zone.
        val time: Calendar =
            if (isTimeDateNotSelected()) Calendar.getInstance(Locale.getDefault()) else dateTime
        val dateTimeStr: String =
            (time as GregorianCalendar).toZonedDateTime().toLocalDateTime().toString()
        // Arrival mode applies only when a custom time is picked with type ARRIVAL; in every other
        // case the time is sent as the departure.
        val isArrival = !isTimeDateNotSelected() && maintenantTimeType == MaintenantTimeType.ARRIVAL
        val departTime: String? = if (isArrival) null else dateTimeStr
        val arrTime: String? = if (isArrival) dateTimeStr else null

        val origin = sharedViewModel.origin.value
        val destination = sharedViewModel.destination.value

        Log.d(
            TAG,
            "Origin: $origin Destination: $destination Depart time: $departTime"
        )

        // Joins the remaining modes with commas, with no comma before the first; for example, with
        // tram and other turned off this gives "bus,rail,metro,water".
        var modeFilterString = "";
        modeFilter.forEach { element ->
            modeFilterString += if (element == modeFilter[0]) "$element" else ",$element"
        }

        // Load shimmer effect
        if (!checkAfficherPlus) startShimmerFunction()
        if (!checkAfficherPlus) {
            binding.nsvItineraries.scrollTo(0, 0)
        }

        if (sharedViewModel.origin.value != null) {
            // Each request branch sets the lock before starting the traces and the call; a
            // response or an error releases it through unlockTrip.
            if (origin != null && destination != null) {
                lockTrip()
                initProbes()
                mapViewModel.getTrips(
                    origin.locationName,
                    origin.latitude,
                    origin.longitude,
                    departTime,
                    destination.locationName,
                    destination.latitude,
                    destination.longitude,
                    arrTime,
                    destination.stopPlaceRef,
                    origin.stopPlaceRef,
                    modeFilterString,
                    pageCursor
                )
            }
        } else {
            if (lastLat != null && lastLgt != null) {
                Log.d(TAG, lastLat.toString())
                Log.d(TAG, lastLgt.toString())
                if (destination != null) {
                    lockTrip()
                    initProbes()
                    // The fallback sends no origin name and no stop references, only the last
                    // known map coordinates.
                    mapViewModel.getTrips(
                        latitudeOrigin = lastLat!!,
                        longitudeOrigin = lastLgt!!,
                        departTimeOrigin = departTime,
                        locationNameDestination = destination.locationName,
                        latitudeDestination = destination.latitude,
                        longitudeDestination = destination.longitude,
                        arrivalTimeDestination = arrTime,
                        ptModeFilter = modeFilterString,
                        pageCursor = pageCursor
                    )
                }
            }
            else {
                // With neither an origin nor last coordinates there is nothing to search, so the
                // shimmer started above is stopped.
                stopShimmerFunction()
            }

        }
        pageCursor = null
        firstSearch = false
        resetModeFilter()
    }

    private fun initProbes() {
        // Tries again for an installation id that was not ready in onCreate; without one, no
        // search traces are recorded.
        if (pseudoId == null) pseudoId = FirebaseInstallationManager.firebaseInstallationId
        pseudoId?.let { id ->
            initProbesWithPseudoId(id)
        }
    }

    private fun initProbesWithPseudoId(pseudoId: String) {
        getPasserelleTrip = FirebasePerformance.getInstance().newTrace("getPasserelleTrip").apply {
            putAttribute(flowTypeKey, flowType)
            putAttribute(sessionIdKey, sessionId)
            putAttribute(pseudoIdKey, pseudoId)
        }
        getTripDisplayResult = FirebasePerformance.getInstance().newTrace("getTripDisplayResult").apply {
            putAttribute(flowTypeKey, flowType)
            putAttribute(sessionIdKey, sessionId)
            putAttribute(pseudoIdKey, pseudoId)
        }
        getTripDisplayResult?.start()
        getPasserelleTrip?.start()

        // Generate new keys for new flow
        flowType = "B"
        sessionId = UUID.randomUUID().toString()
    }

    private fun lockTrip() {
        isTripLoading = true
    }

    /**
     * The lock is released 250 ms after a result or an error, so a search asked for within that
     * window returns without a request; the coroutine runs in the shared view model's scope, not
     * the view's.
     */
    private fun unlockTrip() {
        sharedViewModel.viewModelScope.launch {
            delay(250)
            isTripLoading = false
        }
    }

    private fun setUpObservers() {

        // Reads the filter screen's result; any value other than false, including null, sets
        // isNoChange so the next result is not applied and location changes do not search.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Boolean>("noChangeFilter")
            ?.observe(viewLifecycleOwner) { confirmed ->
                if (confirmed != false) isNoChange = true
            }

        // Skipped during a swap. Otherwise, when a position is known and the new origin is a real
        // place, a "current position" destination gets its coordinates refreshed through a
        // location request; if neither endpoint is the current position, the position is dropped
        // so later location updates no longer drive searches.
        sharedViewModel.origin.observe(viewLifecycleOwner) {
            if (!swappingOD) {
                binding.tvFromClick.text = it?.locationName
                refreshHeart() //refresh trip heart button

                if (currentLocation != null) {
                    if (it?.locationName != getString(R.string.CURRENT_POSITION)) {
                        if (sharedViewModel.destination.value?.locationName == getString(R.string.CURRENT_POSITION))
                            travelPlannerViewModel.requestLocation()
                        else {
                            currentLocation = null
                            searchTrips("originChanged")
                        }
                    } else searchTrips("originChanged")
                } else searchTrips("originChanged")
            }
        }

        // Same as the origin observer, but the known position is never dropped here.
        sharedViewModel.destination.observe(viewLifecycleOwner) {
            if (!swappingOD) {
                binding.tvToClick.text = it?.locationName
                refreshHeart() //refresh trip heart button

                if (currentLocation != null) {
                    if (it?.locationName != getString(R.string.CURRENT_POSITION)) {
                        if (sharedViewModel.origin.value?.locationName == getString(R.string.CURRENT_POSITION))
                            travelPlannerViewModel.requestLocation()
                        else searchTrips("destinationChanged")

                    } else searchTrips("destinationChanged")
                } else searchTrips("destinationChanged")
            }
        }

        mapViewModel.lastLat.observe(viewLifecycleOwner) {
            Log.d(TAG, it.toString())
            lastLat = it
            // When the origin field is empty, it shows the current-position label while the
            // coordinates are used as origin.
            if (binding.tvFromClick.text.isNullOrEmpty())
                binding.tvFromClick.text = getString(R.string.CURRENT_POSITION)
        }

        mapViewModel.lastLgt.observe(viewLifecycleOwner) {
            Log.d(TAG, it.toString())
            lastLgt = it
            if (binding.tvFromClick.text.isNullOrEmpty())
                binding.tvFromClick.text = getString(R.string.CURRENT_POSITION)
        }

        // Applies results only while isNoChange is false. For a page load, the earlier trips come
        // first, so 5 kept trips plus a 5-trip page show 10. Sorting and pruning follow. The
        // button is hidden after a page load even though updateTripsAdapter has just shown it.
        mapViewModel.trips.observe(viewLifecycleOwner) { trips ->
            trips?.let {

                getPasserelleTrip?.stop()

                //Disable currently loading trip
                unlockTrip()

                if (!isNoChange) {
                    Log.d(TAG, "NOT FILTERED" + trips.trips)
                    currentTrips = trips
                    currentFilters = filtersViewModel.filtersState ?: FiltersData()
                    if(checkAfficherPlus) {
                        val concatList: MutableList<Trip> = mutableListOf()
                        concatList.addAll(oldList)
                        currentTrips.trips?.let { it1 -> concatList.addAll(it1) }
                        currentTrips.trips = concatList
                        oldList = emptyList()
                    }
                    updateTripsAdapter(
                        filterTrips(currentTrips, currentFilters).trips ?: emptyList(),
                        currentFilters
                    )
                }
                if (checkAfficherPlus) {
                    checkAfficherPlus = false
                    binding.btnAfficherPlus.visibility = View.INVISIBLE
                } else stopShimmerFunction()
            }
        }

        // An error stops both traces, drops any pending page merge, and through viewRefresh blocks
        // further searches until the refresh button is tapped.
        mapViewModel.error.observe(viewLifecycleOwner) { error: TplError? ->
            getPasserelleTrip?.stop()
            getTripDisplayResult?.stop()
            //Disable currently loading trip
            unlockTrip()
            error?.apply { showSnackbar(description) }
            checkAfficherPlus = false
            oldList = emptyList()
            viewRefresh()
            stopShimmerFunction()
        }

        travelPlannerViewModel.location.observe(viewLifecycleOwner) { loc ->
            if (loc != null) {
                currentLocation = loc
                refreshGeoPos()
            }
        }

    }


    private fun stopShimmerFunction() {
        binding.apply {
            // The list header and the show-more button appear only when some trips survived
            // pruning.
            if (tripsList.isNotEmpty()) {
                tvItineraries.visibility = View.VISIBLE
                btnAfficherPlus.visibility = View.VISIBLE
            }
            shimmerItinerariesContainer.stopShimmer()
            shimmerItinerariesContainer.visibility = View.GONE
            rvItineraries.visibility = View.VISIBLE
        }
    }

    /**
     * With radio set to 1, orders trips by leg count, fewest first, and trips with no leg list
     * come first because sortedBy puts nulls first. The Trips object passed in is changed and
     * returned as is.
     */
    private fun filterTrips(resp: Trips, filters: FiltersData): Trips {
        if (filters.radio == 1) resp.trips = resp.trips?.sortedBy { it.trip?.tripLegs?.size }
        Log.d(TAG, "FILTERED" + resp.trips)
        return resp
    }

    /**
     * Turns the filter flags into the mode names the request expects: train maps to "rail", boat
     * to "water" and others to "other". It assumes modeFilter starts full, which resetModeFilter
     * ensures.
     */
    private fun filterList() {

        val filters: FiltersData = filtersViewModel.filtersState ?: FiltersData()
        if (!filters.bus) {
            modeFilter.remove("bus")
        }
        if (!filters.train) {
            modeFilter.remove("rail")
        }
        if (!filters.tram) {
            modeFilter.remove("tram")
        }
        if (!filters.metro) {
            modeFilter.remove("metro")
        }
        if (!filters.boat) {
            modeFilter.remove("water")
        }
        if (!filters.others) {
            modeFilter.remove("other")
        }


    }

    private fun viewRefresh() {
        // Keeps the failed state on screen: the list is hidden behind the refresh button, and
        // later results are not applied until refresh clears isNoChange.
        isNoChange = true
        binding.btnRefresh.visibility = View.VISIBLE
        binding.rvItineraries.visibility = View.INVISIBLE
    }

    private fun load() {
        // Hides the old list and clears the block before trying a search with the new endpoint.
        binding.rvItineraries.visibility = View.INVISIBLE
        isNoChange = false
        onLocationChanged()
    }

    private fun setUpTripsAdapter(trips: List<Trip>) {
        // A tap on a trip's message icon opens the messages sheet with that trip's messages.
        tripsAdapter = TripsAdapter(trips, this).apply {
            onTripMessageClick = { updateMessage ->
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ICON_TILE_ITINERARIESPROPOSALS)
                showFrame(updateMessage)
            }
        }

        binding.rvItineraries.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = tripsAdapter
        }
    }

    private fun updateTripsAdapter(trips: List<Trip>, currentFilters: FiltersData) {
        val removeList: MutableList<Trip> = mutableListOf()

        // With radio 1 the list is sorted again here by leg count, the same order filterTrips
        // produced.
        tripsList.clear()
        tripsList.addAll(trips)
        if (currentFilters.radio == 1) {
            tripsList.sortBy { it.trip?.tripLegs?.size }
        }

        //remove trips without a leg list, and trips when a timed leg has no lineColor

        tripsList.forEach { trip ->
            for (leg in trip.trip?.tripLegs ?: run { removeList.add(trip); return@forEach }) {
                if (leg.legType == "transferLeg") {
                    Log.d("TravelPlannerFragment ${trip.trip!!.tripId} ${leg.legType}", leg.transferLeg?.transferMode.toString())
                    continue
                }
                if (leg.legType == "timedLeg") {
                    if (leg.timedLeg?.service?.service?.lineColor != null) {
                        Log.d(
                            "TravelPlannerFragment ${trip.trip!!.tripId} ${leg.legType}",
                            leg.timedLeg!!.service!!.service!!.mode + " " + leg.timedLeg!!.service!!.service!!.lineColor
                        )
                        continue
                    }
                    removeList.add(trip)
                    break
                }
            }
        }
        tripsList.removeAll(removeList)

        binding.pbLoading.visibility = View.GONE
        // Tests the incoming list, not the pruned tripsList, so the button stays if every trip was
        // pruned.
        if (trips.isEmpty()) binding.btnAfficherPlus.visibility = View.GONE
        tripsAdapter.notifyDataSetChanged()
        stopShimmerFunction()

        if (trips.isNotEmpty()) binding.rvItineraries.visibility = View.VISIBLE
        getTripDisplayResult?.stop()
    }


    private fun isTimeDateNotSelected(): Boolean {
        // The time label text is the only flag for "no custom time"; tvMaintenant holds either
        // "Maintenant" or a prefixed date.
        return binding.tvMaintenant.text == "Maintenant"
    }

    override fun onTripClick(position: Int) {
        Log.d(TAG, "Picked trip " + tripsList[position].toString())
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ITINERARIESPROPOSALS)

        // Reads the delay texts of the picked trip's legs before navigating.
        checkDelayForAnalytics(tripsList[position])

        tripsList[position].trip?.tripLegs?.forEach { it ->
            Log.d(TAG, "Lines on Trip = " + it.timedLeg?.service?.service?.publishedLineName)
        }

        // Opens the trip detail only when both endpoints are set, passing the trip and both
        // endpoints.
        if (sharedViewModel.origin.value != null && sharedViewModel.destination.value != null) {
            val action = TravelPlannerFragmentDirections.actionTravelPlannerFragmentToTripDetailFragment(
                    tripsList[position],
                    sharedViewModel.origin.value!!,
                    sharedViewModel.destination.value!!
                )
            safeNavigate(action)
        }
    }


    private fun showFrame(tripMessagesList: List<InfoMessage>) {

        // Opens the messages overlay collapsed and builds a new messages adapter each time it is
        // shown.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.clBottom.visibility = View.VISIBLE
        binding.tripdialogCloseButton.setOnClickListener {
            binding.clBottom.visibility = View.GONE
        }

        binding.rvMessages.apply {

            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = LineMessagesDetailsAdapter(tripMessagesList, this.context)

        }

    }

    /**
     * Called for tap on favorite button.
     */
    private fun setChecked(
        check: Boolean,
        tripFavorite: FavoriteEntity?,
        btnFavorite: CheckBox
    ) {
        // Unchecking removes the given entity. Checking adds it unless the user has reached the
        // favorite limit, in which case the check is undone and the limit sheet is shown.
        if (!check) tripFavorite?.let { tripFav ->
            FavoritesManager.removeFavorite(tripFav)
        }
        else {
            if (!FavoritesManager.canUserAddFavorite()) {
                btnFavorite.isChecked = false
                safeNavigate(TravelPlannerFragmentDirections.actionTravelPlannerFragmentToFavoritesExceedBottomSheet())
            } else {
                tripFavorite?.let { tripFav ->
                    getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ICON_HEART_ITINERARYDETAILS)
                    FavoritesManager.addFavorite(tripFav)
                }
            }
        }
    }

    private fun handleFavoriteButton(
        btnFavorite: CheckBox,
        tripFavorite: FavoriteEntity?,
        origin: LocationResult?,
        destination: LocationResult?
    ) {
        // if origin and destination must not be null to save the trip
        if (origin != null && destination != null) {
            // isPressed is false when refreshHeart sets isChecked in code, so only user taps save
            // or remove. Each refreshHeart call replaces the listener, so it always holds the
            // latest entity.
            btnFavorite.setOnCheckedChangeListener { _, check ->
                // It is pressed == user initiated
                if(btnFavorite.isPressed) setChecked(check, tripFavorite, btnFavorite)
            }
        }
    }

    private fun getFavoriteEntity() : FavoriteEntity? {
        // Returns null unless both endpoints are set.
        return sharedViewModel.origin.value?.let { origin ->
            sharedViewModel.destination.value?.let { destination ->
                FavoriteEntity(
                    FavoriteType.TRIP,
                    tripFavorite = TripFavorite(origin, destination)
                )
            }
        }
    }

    private fun checkDelayForAnalytics(pickedTrip: Trip) {

        // For each leg, reads the arrival and departure delay texts of its timed part and logs the
        // departure one.
        pickedTrip.trip?.tripLegs?.forEach { it ->

            val arrivalDelayText = it.timedLeg?.legAlight?.serviceArrival?.arrivalDelayText
            val departureDelayText =
                it.timedLeg?.legBoard?.serviceDeparture?.departureDelayText

            Log.d(TAG, "Analytics - departure delay text " + departureDelayText)

            arrivalDelayText?.let {
                if (it.isNotEmpty() && it.length > 0) {
                }
            }
            departureDelayText?.let {
                if (it.isNotEmpty() && it.length > 0) {
                }
            }
        }
    }

    private fun resetModeFilter() {
        // Gives back all six modes so that the next filterList starts from the full set.
        modeFilter = mutableListOf("bus", "rail", "tram", "metro", "water", "other")
    }

    companion object {
        const val TAG = "TravelPlannerFragment"
    }

}
