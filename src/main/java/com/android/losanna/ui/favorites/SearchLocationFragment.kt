/*
 * A dialog that lets the user pick a location by typing a query, tapping a favourite or recent
 * entry, or choosing their current position. Typing is debounced through a shared timer; after 800
 * ms the query goes to SearchFavoritesViewModel, and its locationInformation LiveData refills
 * locationList. When no search is active, the same list holds favourites and recents instead.
 * Because the list is shared with LocationAdapter, every rebuild is followed by
 * notifyDataSetChanged. Each selection path ends in sendLocation, which routes the LocationResult
 * by the search-type argument to the activity-scoped SharedViewModel and closes the dialog.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentSearchLocationBinding
import com.android.losanna.model.LocationResult
import com.android.losanna.model.RestrictionTypes
import com.android.losanna.model.locations.Location
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.ui.favorites.adapters.LocationAdapter
import com.android.losanna.ui.itinerary.LocationSearchType
import com.android.losanna.ui.view_models.SearchFavoritesViewModel
import com.android.losanna.ui.view_models.SharedViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.RecentManager
import com.android.losanna.utils.handlerDelayTimer
import com.android.losanna.utils.setLocationName
import com.android.losanna.utils.showSoftKeyboard
import java.util.Timer
import java.util.TimerTask

class SearchLocationFragment : DialogFragment(), LocationAdapter.OnLocationClickListener {

    /**
     * The binding is inflated once per fragment instance, so onCreateView hands back the same root
     * view every time it is called.
     */
    private val binding by lazy {
        FragmentSearchLocationBinding.inflate(layoutInflater)
    }

    internal val viewModel: SearchFavoritesViewModel by viewModels()
    private var travelPlanner: Boolean? = false

    private lateinit var adapterLocation: LocationAdapter

    private val viewModelShared: SharedViewModel by activityViewModels()
    /**
     * This list is the adapter's backing list: it holds either search results or favourites and
     * recents with divider rows, and onLocationClick indexes it by adapter position.
     */
    private val locationList = mutableListOf<Location>()

    private var geoUtils: GeoUtils? = null

    private var favArray: List<FavoriteEntity> = listOf()
    /**
     * Fallback that the stopPlaces observer sends when no stop place comes back; if it is null,
     * nothing is sent.
     */
    private var myPositionLocationResult: LocationResult? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root


    override fun getTheme(): Int = R.style.DialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        setUpView()
        setUpObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "OnCreate")
        // GeoUtils is created here rather than in setUpView because setUpView, which runs later
        // from onViewCreated, queries its permission state.
        geoUtils = GeoUtils(this, false).also {
            it.checkPermissionForGeo()
        }
        geoUtils?.getLastLocation()
    }

    private fun setUpView() {
        setUpAdapter()
        setUpRecent()
        travelPlanner = arguments?.getBoolean(ARG_IS_TRAVEL_PLANNER)
        val restrictionTypes = listOf(RestrictionTypes.Address, RestrictionTypes.Stop)

        val textToSearch = arguments?.getString(ARG_SEARCH_LOCATION)
        binding.etSearchLocation.setText(textToSearch)
        // A missing argument gives null, which also differs from "", so the cancel button is shown
        // in that case too.
        if (textToSearch != "") {
            binding.btnCancel.visibility = View.VISIBLE
        }
        // Puts the cursor after any prefilled text so typing continues at the end.
        binding.etSearchLocation.setSelection(binding.etSearchLocation.text.length)

        binding.btnBackLocation.setOnClickListener { dismiss() }

        binding.btnCancel.setOnClickListener {
            binding.etSearchLocation.setText("")
            // Restores the favourites and recents list and hides the cancel button.
            clearSearchResults(false)
        }

        binding.etSearchLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // handlerDelayTimer is shared state outside this class. Cancelling it drops the
                // pending search from the previous keystroke, so only the last edit within 800 ms
                // runs. A cancelled Timer cannot schedule again, so a new one is created.
                handlerDelayTimer.cancel()
                handlerDelayTimer = Timer()
                handlerDelayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // The TimerTask runs on the timer's background thread, so the work is
                        // posted to the main looper before it touches views or the view model.
                        Handler(Looper.getMainLooper()).post {
                            // The dialog may have been dismissed during the 800 ms delay.
                            if (!isAdded) return@post
                            val text = s?.toString().orEmpty()

                            // For example, "   " is blank and hides cancel, while "ab" has length
                            // 2, below 3, so recents are restored but cancel stays visible; "abc"
                            // starts a search.
                            if (text.isBlank()) {
                                clearSearchResults(false)
                            } else if (
                                text.length < MIN_CHARACTERS_TO_SEARCH
                            ) {
                                clearSearchResults(true)
                            } else {
                                binding.btnCancel.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.VISIBLE
                                // The reply arrives through the locationInformation observer in
                                // setUpObservers.
                                viewModel.locationInformation(
                                    text,
                                    restrictionTypes = restrictionTypes
                                )
                            }
                        }
                    }
                }, 800)
            }
        })

        showSoftKeyboard(this, binding.etSearchLocation)
        // Any search type other than ORIGIN, including a missing argument, shows the destination
        // label.
        binding.tvRecAddress.text = if (arguments?.getString(ARG_SEARCH_TYPE) == LocationSearchType.ORIGIN.value) {
            getString(R.string.SEARCH_ADDRESS_LABEL_ORIGIN)
        } else {
            getString(R.string.SEARCH_ADDRESS_LABEL_DESTINATION)
        }

        // Permission is checked only once, at setup, so the row does not appear if permission is
        // granted later while the dialog is open.
        binding.lytMyPosition.root.apply {
            if (geoUtils?.isAllPermissionForLocalizationGranted() == true) {
                visibility = View.VISIBLE
                setOnClickListener { onMyPositionClicked() }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setUpObservers() {
        viewModel.locationInformation.observe(this) { resp ->
            binding.progressBar.visibility = View.GONE
            val currentText = binding.etSearchLocation.text.toString()
            // A reply that arrives after the text was shortened below three characters is dropped,
            // so it cannot overwrite the recents that clearSearchResults restored.
            if (currentText.isBlank() || currentText.length < MIN_CHARACTERS_TO_SEARCH) return@observe
            Log.d(TAG, resp?.locations.toString())
            locationList.clear()
            // A null response leaves the list empty.
            resp?.locations?.let { locationList.addAll(it) }
            adapterLocation.listUpdated = locationList
            // This flag is false for search results and true in setUpRecent for the favourites and
            // recents list.
            adapterLocation.isRecentUpdated = false
            adapterLocation.notifyDataSetChanged()
        }

        viewModel.stopPlaces.observe(this) { resp ->
            val geoPos = geoUtils
            val callbackValue = resp?.stopPlaces
            if (
                resp != null &&
                !callbackValue.isNullOrEmpty() &&
                geoPos != null
            ) {
                // Only the first stop place is used. Missing coordinates fall back to the user's
                // current location, and a missing name falls back to "Position".
                val stopPlace = callbackValue[0].stopPlace
                val cLat = stopPlace?.geoPosition?.latitude
                    ?: geoPos.currentUserLocation().latitude
                val cLon = stopPlace?.geoPosition?.longitude
                    ?: geoPos.currentUserLocation().longitude
                val stopPlaceName = stopPlace?.stopPlaceName ?: "Position"

                sendLocation(
                    LocationResult(
                        stopPlaceName,
                        cLat,
                        cLon,
                        stopPlace?.stopPlaceRef
                    )
                )
            } else {
                myPositionLocationResult?.let { result ->
                    sendLocation(result)
                }
            }
        }

        // On error only the spinner is hidden; the list keeps its current contents.
        viewModel.error.observe(this) {
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun setUpAdapter() {
        adapterLocation = LocationAdapter(locationList, false, this)
        binding.rvLocations.apply {
            // A span count of 1 lays the items out in a single column.
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = adapterLocation
        }
    }

    private fun setUpRecent() {
        setCorrectRecentList()
        adapterLocation.listUpdated = locationList
        adapterLocation.isRecentUpdated = true
        adapterLocation.notifyDataSetChanged()
    }

    /**
     * Builds [Favorites divider, address favourites…, Recents divider, recents…]. For example, two
     * address favourites with a location and three recents give a list of 7 with favouriteRange 3.
     * With no favourites there is no first divider and favouriteRange is 0.
     */
    private fun setCorrectRecentList() {
        val recentList = RecentManager.getRecentList()
        locationList.clear()
        favArray = FavoritesManager.getFavoriteList()
        favArray.forEach { favorite ->
            if (favorite.type == FavoriteType.ADDRESS) {
                val locationValues = favorite.addressFavorite?.location
                // Address favourites without a location are skipped.
                locationValues?.let { _ ->
                    locationList.add(locationValues)
                }
            }
        }
        if (locationList.isNotEmpty()) {
            // A divider row is a Location carrying only a label and the "Divider" marker. It is
            // inserted at index 0 only when at least one favourite was added.
            locationList.add(
                0,
                Location(
                    null, null, null, getString(R.string.FAVORITES), null,
                    null, null, null,
                    null, "Divider", null, null, null, null,
                    null, null
                )
            )
        }
        adapterLocation.favouriteRange = locationList.size
        if (recentList.isNotEmpty()) {
            // The Recents divider needs a context, so it is skipped when the fragment is detached,
            // but the recents are still appended.
            if (isAdded) {
                locationList.add(
                    Location(
                        null, null, null, requireContext().getString(R.string.RECENTS), null,
                        null, null, null,
                        null, "Divider", null, null, null, null,
                        null, null
                    )
                )
            }
            recentList.forEach { recent ->
                locationList.add(recent)
            }
        }
    }

    private fun clearSearchResults(visibleCancel: Boolean) {
        locationList.clear()
        setUpRecent()
        binding.progressBar.visibility = View.GONE
        binding.btnCancel.visibility = if (visibleCancel) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onLocationClick(position: Int) {
        // The position is used directly as an index into locationList, so it must match the list
        // the adapter last displayed.
        val location = locationList[position]
        // The tapped entry is stored as a recent before the result is sent.
        RecentManager.addRecentToList(
            location,
            "LosannaAPPTL_RECENT"
        )
        val name = setLocationName(location)

        // Coordinates default to 0.0 when geoPosition is missing, and the id is set only for stop
        // places. For example, an address without geoPosition yields (name, 0.0, 0.0, null).
        var lat = 0.0
        var lon = 0.0
        var id: String? = null
        if (location.locationType == "stopPlace") {
            val stopPlace = location.stopPlace
            lat = stopPlace?.geoPosition?.latitude ?: 0.0
            lon = stopPlace?.geoPosition?.longitude ?: 0.0

            if (stopPlace != null) {
                id = stopPlace.stopPlaceRef.toString()
            }
        } else {
            val address = location.address
            lat = address?.geoPosition?.latitude
                ?: 0.0
            lon = address?.geoPosition?.longitude
                ?: 0.0
        }

        sendLocation(
            LocationResult(name, lat, lon, id)
        )
    }

    private fun onMyPositionClicked() {
        // Nothing is sent, and the dialog stays open, when geoUtils is null.
        geoUtils?.let { geoPos ->
            sendLocation(
                LocationResult(
                    locationName = getString(R.string.CURRENT_POSITION),
                    latitude = geoPos.currentUserLocation().latitude,
                    longitude = geoPos.currentUserLocation().longitude
                )
            )
        }
    }

    private fun sendLocation(locationResult: LocationResult) {
        // ORIGIN calls sendOrigin and also resets positionActuelle to false. DESTINATION calls
        // sendDestination. Any other value, including a missing argument, calls sendAddress. Every
        // branch then dismisses the dialog.
        when (arguments?.getString(ARG_SEARCH_TYPE)) {
            LocationSearchType.ORIGIN.value -> {
                viewModelShared.sendOrigin(locationResult)
                viewModelShared.positionActuelle = false
            }

            LocationSearchType.DESTINATION.value -> {
                viewModelShared.sendDestination(locationResult)
            }

            else -> {
                viewModelShared.sendAddress(locationResult)
            }
        }
        dismiss()
    }

    companion object {

        /**
         * Queries shorter than this are neither sent to the view model nor accepted from its
         * replies.
         */
        const val MIN_CHARACTERS_TO_SEARCH = 3

        const val TAG = "SearchLocationFragment"
        const val ARG_SEARCH_TYPE = "searchTypeLocation"
        const val ARG_SEARCH_LOCATION = "searchLocationText"
        const val ARG_IS_TRAVEL_PLANNER = "travelPlanner"

        /**
         * Instances should be created here so that setUpView and sendLocation find all three
         * arguments; searchTypeLocation is stored by its value string, which is compared in both
         * places.
         */
        fun newInstance(
            searchLocationText: String,
            searchTypeLocation: LocationSearchType,
            travelPlanner: Boolean
        ): SearchLocationFragment {
            val bundle = Bundle().also {
                it.putString(ARG_SEARCH_LOCATION, searchLocationText)
                it.putString(ARG_SEARCH_TYPE, searchTypeLocation.value)
                it.putBoolean(ARG_IS_TRAVEL_PLANNER, travelPlanner)
            }
            return SearchLocationFragment().also {
                it.arguments = bundle
            }
        }
    }
}
