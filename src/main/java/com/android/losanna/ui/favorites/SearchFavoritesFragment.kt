/*
 * A search screen for picking a location. Each edit of the text field restarts a debounce timer.
 * When the timer fires, the query goes to the view model, and the observer set up in
 * setUpObservers puts the results into addressList. When there is no query, the same list and
 * adapter show recents instead, plus address favorites in travel-planner mode. onLocationClick
 * stores the chosen row as a recent and navigates to one of three destinations with its name,
 * coordinates and parcel. setUpAdapter runs from onViewCreated, so adapterAddress exists before
 * onResume calls setUpRecent.
 */
package com.android.losanna.ui.favorites

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentSearchFavoritesBinding
import com.android.losanna.model.RestrictionTypes
import com.android.losanna.model.locations.Location
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.ui.favorites.adapters.LocationAdapter
import com.android.losanna.ui.view_models.SearchFavoritesViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.RecentManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.handlerDelayTimer
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.setLocationName
import com.android.losanna.utils.showSoftKeyboard
import java.util.Timer
import java.util.TimerTask

/**
 * Passed to LocationAdapter as the click listener, so adapter positions arrive in onLocationClick
 * as indexes into addressList.
 */
class SearchFavoritesFragment : Fragment(), LocationAdapter.OnLocationClickListener {

    private var geoUtils: GeoUtils? = null
    private var disableSearch = false
    /**
     * Assigned only in onLocationClick, just before it is read.
     */
    private lateinit var pickedAddress: Location
    private var searchFlag = false

    /**
     * Lazy, so observers registered in onCreate can reach the views, and onCreateView returns the
     * same root whenever it runs.
     */
    private val binding: FragmentSearchFavoritesBinding by lazy {
        FragmentSearchFavoritesBinding.inflate(layoutInflater)
    }
    internal val viewModel: SearchFavoritesViewModel by viewModels()

    private val args: SearchFavoritesFragmentArgs by navArgs()
    private lateinit var adapterAddress: LocationAdapter
    /**
     * The adapter is built around this instance. Both list builders clear and return this same
     * object, so the reassignment in setCorrectRecentList keeps the adapter on the same list.
     */
    private var addressList: MutableList<Location> = mutableListOf()
    /**
     * When set, searches also return stops, favorites are listed, stop places stay in recents, and
     * a pick navigates to the travel planner.
     */
    private var travelPlanner = false

    /**
     * For example, "Lau" (3 characters) starts a search, while "La" clears the results but keeps
     * the cancel button visible.
     */
    internal val minDigitsBeforeSearch = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "OnCreate")
        geoUtils = GeoUtils(this, false)
        // Request location permission
        geoUtils!!.checkPermissionForGeo()
        geoUtils?.startUserLocation()

        // Observers are tied to the fragment lifecycle, not the view lifecycle, so they are
        // registered once per fragment instance.
        setUpObservers()

        // A missing argument reads as false because null == true is false.
        travelPlanner = arguments?.getBoolean("TravelPlanner") == true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        setUpView()
    }

    override fun onDestroyView() {
        // Cancels any pending debounced search so nothing is posted after the view is gone. The
        // posted block also checks isAdded.
        handlerDelayTimer.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.rvLocations.visibility = View.VISIBLE
        disableSearch = true
        // Rebuilds the recents/favorites list each time the screen returns to the foreground.
        setUpRecent()
    }



    override fun onStart() {
        super.onStart()
    }

    private fun setUpView() {
        setUpAdapter()

        // A var because travel-planner mode replaces it later with a larger list. The timer block
        // reads the variable when it runs, so searches still see the Stop restriction added after
        // the listener.
        var restrictTo = listOf(RestrictionTypes.Address)
        searchFlag = arguments?.getBoolean("searchFlag") == true
        // Search locations once typing has paused
        binding.etSearchAddress.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // Each edit cancels the previous Timer and makes a new one, because a cancelled
                // Timer cannot schedule again. Typing "Lausanne" quickly therefore sends one
                // search, 800 ms after the last key.
                val delay: Long = 800L
                handlerDelayTimer.cancel()
                handlerDelayTimer = Timer()
                handlerDelayTimer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on a background thread. Posting to the main looper lets
                        // the block touch views and the view model.
                        Handler(Looper.getMainLooper()).post {
                            if (!isAdded) return@post
                            // s is the live Editable, so this reads the text as it is when the
                            // delay ends, not as it was when the edit happened.
                            val charInputString = s?.toString() ?: ""
                            if (charInputString.isBlank()) {
                                clearSearchResults(false)
                            } else if (charInputString.length < minDigitsBeforeSearch) {
                                clearSearchResults(true)
                            } else {
                                binding.btnCancel.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.VISIBLE
                                viewModel.locationInformation(
                                    locationName = charInputString,
                                    restrictionTypes = restrictTo
                                )
                            }
                        }
                    }
                }, delay)
            }
        })

        // Clearing the text also fires the watcher, which clears the results again after the
        // delay.
        binding.btnCancel.setOnClickListener {
            binding.etSearchAddress.setText("")
            clearSearchResults(false)

        }
        binding.ibBack.setOnClickListener {
            hideKeyboard(binding.etSearchAddress)
            goBack(this)
        }
        // An existing FavoriteToEdit has been passed through.
        if (args.favoriteToEdit != null) {
            // Prefilling the field goes through the watcher, so editing an existing favorite
            // searches its name automatically.
            args.favoriteToEdit!!.addressFavorite?.locationName.let {
                binding.etSearchAddress.setText(it)
            }

            binding.tvRecAddress.text = when (args.favoriteToEdit!!.type) {
                FavoriteType.ADDRESS -> getString(R.string.SEARCH_ADDRESS_LABEL_OLD)
                else -> getString(R.string.SEARCH_ADDRESS_LABEL)
            }
        }

        // Set the values from the arguments
        binding.tvRecAddress.text = when (args.favoriteType) {
            FavoriteType.ADDRESS -> getString(R.string.SEARCH_ADDRESS_LABEL_OLD)
            else -> getString(R.string.SEARCH_ADDRESS_LABEL)
        }

        // These label assignments run in order, so the map-search label beats the travel-planner
        // label, which beats the favorite-type label.
        if (travelPlanner) {
            binding.tvRecAddress.setText(R.string.SEARCH_DESTINATION_LABEL)
            // += builds a new list holding Address and Stop.
            restrictTo += RestrictionTypes.Stop
        }

        if (searchFlag && isAdded) {
            binding.tvRecAddress.text =
                getString(R.string.SEARCH_LABEL_FROM_MAP)
        }

        showSoftKeyboard(binding.etSearchAddress)
    }

    private fun setUpObservers() {
        viewModel.locationInformation.observe(this) { resp ->
            binding.progressBar.visibility = View.GONE
            val currentText = binding.etSearchAddress.text.toString()
            // Drops responses that arrive after the field was cleared or shortened below the
            // minimum, so stale results do not replace the recents.
            if (currentText.isBlank() || currentText.length < minDigitsBeforeSearch) return@observe
            Log.d(TAG, resp?.locations.toString())
            addressList.clear()
            // A null response or null locations leaves the list empty.
            resp?.locations?.let { addressList.addAll(it) }
            binding.tvRecent.visibility = View.GONE
            adapterAddress.listUpdated = addressList
            // False here for search results; setUpRecent sets it true for the recents list.
            adapterAddress.isRecentUpdated = false
            adapterAddress.notifyDataSetChanged()
            binding.rvLocations.visibility = View.VISIBLE
        }

        // Observe error
        viewModel.error.observe(this) {
            // Errors only stop the spinner and leave the current list as it is.
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun setUpAdapter() {
        adapterAddress = LocationAdapter(addressList, true, this)
        val noData = addressList.isEmpty()
        binding.rvLocations.apply {
            // A span count of 1 gives a single-column list.
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = adapterAddress
        }
    }

    /**
     * Clearing rebuilds the recents instead of leaving an empty list.
     */
    private fun clearSearchResults(visibleCancel: Boolean) {
        binding.progressBar.visibility = View.GONE
        binding.btnCancel.visibility = if (visibleCancel) View.VISIBLE else View.GONE
        addressList.clear()
        setUpRecent()
    }

    private fun setUpRecent() {
        binding.rvLocations.visibility = View.VISIBLE
        setCorrectRecentList()
        adapterAddress.listUpdated = addressList
        adapterAddress.isRecentUpdated = true
        adapterAddress.notifyDataSetChanged()
    }

    /**
     * Drops stop places, then adds a "Divider" header only if anything is left. For example,
     * recents [address A, stop S] become [Divider Recents, A].
     */
    private fun noTravelPlanner(recentArray: ArrayList<Location>): MutableList<Location> {
        addressList.clear()
        // Exclude stop places when not in the travel planner
        val filteredList = recentArray.filter { it.locationType != "stopPlace" }
        // Add recent if not empty
        if (filteredList.isNotEmpty()) {
            addressList.add(
                Location(
                    locationName = getString(R.string.RECENTS),
                    locationType = "Divider"
                )
            )
            filteredList.forEach { addressList.add(it) }
        }
        return addressList

    }

    /**
     * Puts address favorites under a divider first, then recents under a second divider. With 2
     * address favorites, favouriteRange becomes 3 (divider plus 2). With none, there is no divider
     * and the range is 0. The fixed strings are used when the fragment is detached and getString
     * is unavailable.
     */
    private fun travelPlanner(recentArray: ArrayList<Location>): MutableList<Location> {
        addressList.clear()
        // Add favourites
        favArray = FavoritesManager.favoriteList
        favArray.forEach {
            // Only ADDRESS favorites with a non-null addressFavorite add a row.
            if (it.type == FavoriteType.ADDRESS) {
                it.addressFavorite?.let { favorite -> addressList.add(favorite.location) }
            }
        }
        if (addressList.isNotEmpty()) {
            addressList.add(
                0, Location(
                    locationName = if(isAdded) getString(R.string.FAVORITES) else "Favoris",
                    locationType = "Divider"
                )
            )
        }
        adapterAddress.favouriteRange = addressList.size

        // Add recent if not empty
        if (recentArray.isNotEmpty()) {
            addressList.add(
                Location(
                    locationName = if(isAdded) getString(R.string.RECENTS) else "Récents",
                    locationType = "Divider"
                )
            )
            recentArray.forEach { addressList.add(it) }
        }
        return addressList
    }

    /**
     * Holds the favorites read during the last travel-planner rebuild.
     */
    private var favArray: List<FavoriteEntity> = emptyList()

    private fun setCorrectRecentList() {
        val recent = RecentManager.recentList
        addressList = if (travelPlanner) travelPlanner(recent) else noTravelPlanner(recent)
    }

    private fun EditText.showSoftKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onLocationClick(position: Int) {
        hideKeyboard(binding.etSearchAddress)
        binding.etSearchAddress.setText(null)

        // Read before clearSearchResults rebuilds addressList, which would shift the row at this
        // position.
        pickedAddress = addressList[position]
        val name = setLocationName(pickedAddress)

        // Stores the pick in the recents list under this key, so it appears in later recent
        // sections.
        RecentManager.addRecentToList(pickedAddress, "LosannaAPPTL_RECENT")
        val isStopPlace = pickedAddress.locationType == "stopPlace"
        // Stops take their coordinates from stopPlace, everything else from address. A missing
        // position becomes 0.0.
        val latitude: Double =
            if (isStopPlace) pickedAddress.stopPlace?.geoPosition?.latitude ?: 0.0 else pickedAddress.address?.geoPosition?.latitude ?: 0.0

        val longitude: Double =
            if (isStopPlace) pickedAddress.stopPlace?.geoPosition?.longitude ?: 0.0 else pickedAddress.address?.geoPosition?.longitude ?: 0.0

        // Set only for stop places. Addresses always send null.
        val stopPlaceRef: String? = when(isStopPlace){
            true -> if (pickedAddress.stopPlace != null) pickedAddress.stopPlace?.stopPlaceRef.toString() else null
            else -> null
        }

        Log.d(TAG, "Picked address = $pickedAddress")

        disableSearch = true
        clearSearchResults(false)
        hideKeyboard(binding.etSearchAddress)
        binding.etSearchAddress.apply {
            // The destination is chosen by priority: map search first, then travel planner, then
            // the address view. The bundle also carries the favorite being edited, if there is
            // one.
            findNavController().navigate(
                if (searchFlag) R.id.action_searchFavoritesFragment_to_mapsFragment
                else if (travelPlanner) R.id.action_searchFavoritesFragment_to_travelPlanner
                else R.id.action_searchFavoritesFragment_to_viewAddressFragment,
                Bundle().apply {
                    putString("locationName", name)
                    putDouble("latitude", latitude)
                    putDouble("longitude", longitude)
                    putString("stopPlaceRef", stopPlaceRef)
                    putBoolean("TravelPlanner", travelPlanner)
                    putParcelable("pickedAddress", pickedAddress)
                    putParcelable("favoriteToEdit", args.favoriteToEdit)
                }
            )
            clearFocus()
        }
        // Hides the list once navigation has been requested.
        binding.rvLocations.visibility = View.GONE
        binding.tvRecent.visibility = View.GONE
    }

    companion object {
        const val TAG = "SearchFavorites"
    }


}
