/*
 * Shows the user's saved favorites as cards and refreshes each card's live data one favorite at a
 * time. A Runnable on the main Handler resets favIndex, clears the temporary response list and
 * calls updateFavorites, which issues a single ViewModel request for the favorite at favIndex.
 * Each LiveData observer turns the answer (or an error or empty result) into a FavoriteModel,
 * advances favIndex and calls updateFavorites again. When the walk ends, the collected models are
 * published through isFavoriteListUpdated and copied into the adapter's list. Edit mode pauses
 * this loop, reorders a snapshot copy of the favorites, and persists it through FavoritesManager
 * when finished.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.android.losanna.R
import com.android.losanna.databinding.FragmentFavoritesBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.LocationResult
import com.android.losanna.model.lines.Line
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.trips.TripX
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.ui.favorites.adapters.FavoritesAdapter
import com.android.losanna.ui.favorites.adapters.ItemTouchHelperCallback
import com.android.losanna.ui.favorites.adapters.ItemTouchHelperListener
import com.android.losanna.ui.favorites.model.FavoriteModel
import com.android.losanna.ui.favorites.view_models.FavoritesViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.StopInvoker
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.convertStopPlaceReftoParentCode
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar
import java.time.LocalDateTime
import java.util.Collections

class FavoritesFragment() : Fragment(), FavoritesAdapter.OnFavoriteClickListener {

    /**
     * Inflated lazily once per fragment instance, so every onCreateView call returns the same root
     * view.
     */
    private val binding by lazy { FragmentFavoritesBinding.inflate(layoutInflater) }
    private lateinit var adapterFavorite: FavoritesAdapter
    private val viewModel: FavoritesViewModel by viewModels()
    /**
     * Read again in onResume so the add-button limit in checkAddButton follows a login made
     * elsewhere.
     */
    private var isLogged: Boolean = false
    /**
     * Guards fetchFavorites so cached responses are loaded and the update loop is started only
     * once per onResume.
     */
    private var favoritesLoaded = false
    /**
     * True only while edit mode was entered from this fragment; the editFlag observer uses it to
     * decide whether stopEditMode must run.
     */
    private var editModeFlag = false

    //favorite list from the app
    private val favoriteSavedList: MutableList<FavoriteEntity> = mutableListOf()

    //favorite "temp" list from the responses received from the app requests
    private val favoriteResponsesTempList: MutableList<FavoriteModel> = mutableListOf()

    //"saved" favorite list from the responses received from the app requests
    private val favoriteResponsesList: MutableList<FavoriteModel> = mutableListOf()

    //"edit" list, filled when edit mode starts
    private val favoriteSavedListModified: MutableList<FavoriteEntity> = mutableListOf()

    /**
     * Position in favoriteSavedList of the favorite whose request is in flight; each response
     * handler moves it forward by one.
     */
    private var favIndex = 0
    private var geoUtils: GeoUtils? = null
    private var touchHelper: ItemTouchHelper? = null

    /**
     * Runs the periodic refresh on the main thread, so the lists below are only touched from that
     * thread by the loop.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "FavoritesFragment"
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isLogged = UserManagerTL.isUserLogged()
        geoUtils = GeoUtils(this, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setUpObservers()
        setupItemTouchHelper()
    }

    /**
     * Turns off any edit mode left active, enters edit mode if FavoritesManager asked for it, then
     * restarts loading from the first favorite.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        if(FavoritesManager.editFlag.value == true){
            FavoritesManager.editFlag.value = false
        }
        if(FavoritesManager.editFlagFav){
            startEditMode()
            FavoritesManager.editFlagFav = false
        }
        isLogged = UserManagerTL.isUserLogged()
        favIndex = 0
        favoritesLoaded = false
        fetchFavorites()
    }

    /**
     * Setting favIndex to the visible limit makes updateFavorites stop issuing requests if a late
     * response arrives after the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop")
        favIndex = UserManagerTL.CURRENT_FAVORITE_VISIBLE
        mainHandler.removeCallbacks(startFavoriteUpdates)
    }


    /**
     * Builds the adapter over favoriteResponsesList, which the observers later refill in place
     * rather than replace, so the adapter keeps a live reference.
     */
    private fun setUpView() {
        geoUtils?.checkPermissionForGeo()
        geoUtils?.getLastLocation()
        adapterFavorite = FavoritesAdapter(favoriteResponsesList, this, null)
        // Shown cards can ask for login; the adapter calls back here to open the login screen.
        adapterFavorite.setNavigateToLoginCallback {
            val action =
                    FavoritesFragmentDirections.actionFavoritesFragmentToLoginFragment()
            safeNavigate(action)
        }
        binding.btnBackFavorites.setOnClickListener {
            // Clearing the shared edit flag before leaving keeps another screen from starting in
            // edit mode.
            FavoritesManager.editFlag.value = false
            goBack()
        }
        binding.rvAllFavorites.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = adapterFavorite
        }
        binding.llAddFavorites.setOnClickListener {
            val action = FavoritesFragmentDirections.actionFavoritesFragmentToModalBottomSheet()
            safeNavigate(action)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_ADD_FAVORITE)
        }
        // Commits edit mode: the reordered copy becomes the saved list and is persisted. Setting
        // editFlag to false also triggers the observer, which calls stopEditMode when this
        // fragment started the edit.
        binding.btnTermineEdit.setOnClickListener {
            FavoritesManager.editFlag.value = false
            favoriteSavedList.clear()
            favoriteSavedList.addAll(favoriteSavedListModified)
            FavoritesManager.saveFavoriteListEdited(favoriteSavedList)
            adapterFavorite.notifyDataSetChanged()
        }
    }

    /**
     * Leaves edit mode: the add button is shown again only if the favorite limit allows, and the
     * refresh loop is restarted.
     */
    fun stopEditMode(){
        binding.btnTermineEdit.visibility = View.INVISIBLE
        if(FavoritesManager.editFlag.value!! || !checkAddButton()){
            binding.llAddFavorites.visibility = View.INVISIBLE
        } else {
            binding.llAddFavorites.visibility = View.VISIBLE
        }
        mainHandler.post(startFavoriteUpdates)
        editModeFlag = false
    }

    /**
     * Restarts the refresh from the first favorite every 20 seconds. Each run reschedules itself,
     * so removeCallbacks is required before posting it again, or two loops would run at once.
     */
    private val startFavoriteUpdates: Runnable = object : Runnable {
        override fun run() {
            favIndex = 0
            favoriteResponsesTempList.clear()
            updateFavorites()
            mainHandler.postDelayed(this, 20000L)
        }
    }

    /**
     * Shows the last cached responses immediately, then starts live updates. The
     * isFavoriteListUpdated observer copies the temp list during setValue, which is why the temp
     * list can be cleared right after.
     */
    private fun fetchFavorites() {
        if(!favoritesLoaded){
            val favList : MutableList<FavoriteEntity> = FavoritesManager.favoriteList
            Log.d(TAG, favList.toString())
            favoriteSavedList.clear()
            favoriteSavedList.addAll(favList)
            favoriteResponsesTempList.clear()
            favoriteResponsesTempList.addAll(FavoritesManager.getPreviousFavoriteResponses(false))
            viewModel.isFavoriteListUpdated.value = true
            favoriteResponsesTempList.clear()
            // Removing first makes sure only one copy of the periodic Runnable is queued.
            mainHandler.removeCallbacks(startFavoriteUpdates)
            mainHandler.post(startFavoriteUpdates)
            favoritesLoaded = true
        }
        // Example: a user who is not logged in with 3 favorites gets false from checkAddButton, so
        // the add button is hidden.
        if(FavoritesManager.editFlag.value!! || !checkAddButton()){
            binding.llAddFavorites.visibility = View.INVISIBLE
        } else {
            binding.llAddFavorites.visibility = View.VISIBLE
        }
    }

    /**
     * One step of the sequential walk: request the favorite at favIndex, or finish and publish
     * when the end is reached.
     */
    private fun updateFavorites() {
        Log.d(TAG, "Starting favorite request update for favorite #" + favIndex)
        Log.d(
                TAG, "favIndex = " + favIndex + " favoriteLocalList.size " + favoriteSavedList.size
                + " visibleFavorites " + UserManagerTL.CURRENT_FAVORITE_VISIBLE
        )
        // Only favorites below UserManagerTL.CURRENT_FAVORITE_VISIBLE are refreshed. Example: with
        // 5 saved and a limit of 3, requests go out for indexes 0, 1 and 2, then the else branch
        // runs.
        if (favIndex < favoriteSavedList.size && favIndex < UserManagerTL.CURRENT_FAVORITE_VISIBLE) {
            updateFavoriteRequest(favoriteSavedList[favIndex])
        } else {
            // The collected responses are cached in FavoritesManager only when every saved
            // favorite got one; in the 5-of-3 example above the temp list holds 3 entries, so
            // nothing is cached but the partial list is still published.
            if (favoriteResponsesTempList.size == favoriteSavedList.size) {
                FavoritesManager.setFavoriteCurrentResponsesList(favoriteResponsesTempList)
            }
            viewModel.isFavoriteListUpdated.value = true
        }

    }

    /**
     * Sends exactly one request for the favorite; its answer comes back through the stopEvents,
     * trips or error observers, which continue the walk.
     */
    private fun updateFavoriteRequest(favorite: FavoriteEntity) {
        when (favorite.type) {
            // An address favorite is shown as a trip from the user's current position to the saved
            // address, starting now.
            FavoriteType.ADDRESS -> {
                val addressFav = favorite.addressFavorite
                addressFav?.let { address ->
                    geoUtils?.let { geo ->
                        geo.getLastLocation()
                        viewModel.getTrips(
                                getString(R.string.CURRENT_POSITION),
                                geo.currentUserLocation().latitude,
                                geo.currentUserLocation().longitude,
                                LocalDateTime.now().toString(),
                                address.locationName,
                                address.latitude,
                                address.longitude,
                        )
                    }
                }
            }

            // A line stop favorite asks for up to 5 next departures at the parent stop, filtered
            // by line and, when set, by direction.
            FavoriteType.LINE_STOP -> {
                favorite.lineStopFavorite?.let { lineStopFavorite ->
                    lineStopFavorite.stopPlaceRef?.let {
                        viewModel.getNextStops(
                                convertStopPlaceReftoParentCode(it),
                                5,
                                lineStopFavorite.lineRef,
                                lineStopFavorite.directionFilter?.toByte(),
                        )
                    }
                }
            }

            // A plain stop favorite asks for up to 5 next departures with no line or direction
            // filter.
            FavoriteType.STOP -> {
                favorite.stopFavorite?.let { stopFavorite ->
                    viewModel.getNextStops(
                            stopFavorite.stopPlaceRef,
                            5,
                    )
                }
            }

            // Trip endpoints saved as the current position are replaced with fresh coordinates
            // before the request; the new LocationResult is written back into the stored
            // tripFavorite.
            FavoriteType.TRIP -> {
                favorite.tripFavorite?.let { tripFavorite ->
                    geoUtils?.let { geo ->
                        geo.getLastLocation()
                        if (tripFavorite.originLocation.locationName ==
                                getString(R.string.CURRENT_POSITION)
                        ) {
                            tripFavorite.originLocation =LocationResult(
                                            getString(R.string.CURRENT_POSITION),
                                            geo.currentUserLocation().latitude,
                                            geo.currentUserLocation().longitude,
                                    )
                        }
                        if (tripFavorite.destinationLocation.locationName ==
                                getString(R.string.CURRENT_POSITION)
                        ) {
                            tripFavorite.destinationLocation = LocationResult(
                                            getString(R.string.CURRENT_POSITION),
                                            geo.currentUserLocation().latitude,
                                            geo.currentUserLocation().longitude,
                                    )
                        }
                    }
                    // The trip request also passes the stop references of both endpoints, which
                    // the replaced current-position locations do not set.
                    viewModel.getTrips(
                            tripFavorite.originLocation.locationName,
                            tripFavorite.originLocation.latitude,
                            tripFavorite.originLocation.longitude,
                            LocalDateTime.now().toString(),
                            tripFavorite.destinationLocation.locationName,
                            tripFavorite.destinationLocation.latitude,
                            tripFavorite.destinationLocation.longitude,
                            originStopPlaceRef = tripFavorite.originLocation.stopPlaceRef,
                            destinationStopPlaceRef = tripFavorite.destinationLocation.stopPlaceRef,
                    )
                }
            }
            else -> {}
        }
    }


    /**
     * Turns the first departure into a card, but only when the favorite at favIndex is a stop
     * type; any other type leaves favIndex unchanged.
     */
    private fun updateFavoriteLineStopResponse(response: StopEvent) {
        if (favoriteSavedList.size > 0 && favIndex < favoriteSavedList.size) {
            when (favoriteSavedList[favIndex].type) {
                FavoriteType.LINE_STOP -> {
                    favoriteResponsesTempList.add(
                            FavoritesManager.parseFavRespLineStop(response),
                    )
                    Log.d(TAG, "----------> FAV LINE STOP ADDED")
                    favIndex += 1
                }

                FavoriteType.STOP -> {
                    favoriteResponsesTempList.add(FavoritesManager.parseFavRespStop(response))
                    Log.d(TAG, "----------> FAV STOP ADDED")
                    favIndex += 1
                }

                else -> {}
            }
        }
    }

    /**
     * Turns the first trip into a card for an address or trip favorite; for other types nothing is
     * added and favIndex stays put.
     */
    private fun updateFavoriteAddressTripResponse(response: TripX) {
        if (favoriteSavedList.size > 0 && favIndex < favoriteSavedList.size) {
            when (favoriteSavedList[favIndex].type) {
                FavoriteType.ADDRESS -> {
                    // An address favorite without a description falls back to the home address
                    // label.
                    val addressFavName = favoriteSavedList[favIndex].addressFavorite?.description
                            ?: getString(R.string.HOME_ADDRESS_LABEL)
                    favoriteResponsesTempList.add(
                            FavoritesManager.parseFavRespAddress(
                                    response,
                                    addressFavName,
                            )
                    )
                    favIndex += 1
                }

                FavoriteType.TRIP -> {
                    val originTrip =
                            favoriteSavedList[favIndex].tripFavorite?.originLocation?.locationName
                                    ?: ""
                    val destinationTrip =
                            favoriteSavedList[favIndex].tripFavorite?.destinationLocation?.locationName
                                    ?: ""
                    favoriteResponsesTempList.add(
                            FavoritesManager.parseFavRespTrip(response, originTrip, destinationTrip)
                    )
                    favIndex += 1
                }

                else -> {}
            }
        }
    }

    /**
     * Adds a placeholder card for the current favorite when a request failed or returned nothing,
     * and always advances favIndex while it is in range, so the walk never stops on a bad
     * response.
     */
    private fun updateEmptyResponse() {
        if (favoriteSavedList.size > 0 && favIndex < favoriteSavedList.size) {
            when (favoriteSavedList[favIndex].type) {
                FavoriteType.ADDRESS -> {
                    val addressFavName = favoriteSavedList[favIndex].addressFavorite?.description
                            ?: "Autre"
                    favoriteResponsesTempList.add(FavoriteModel.AddressFavorite(addressFavName))
                }

                FavoriteType.LINE_STOP -> {
                    favoriteResponsesTempList.add(FavoriteModel.LineStopFavorite(""))
                }

                FavoriteType.STOP -> {
                    val stopFavName = favoriteSavedList[favIndex].stopFavorite?.stopName
                    favoriteResponsesTempList.add(FavoriteModel.StopFavorite(stopFavName))
                }

                FavoriteType.TRIP -> {
                    val originTrip =
                            favoriteSavedList[favIndex].tripFavorite?.originLocation?.locationName
                                    ?: ""
                    val destinationTrip =
                            favoriteSavedList[favIndex].tripFavorite?.destinationLocation?.locationName
                                    ?: ""
                    favoriteResponsesTempList.add(
                            FavoriteModel.TripFavorite(
                                    originName = originTrip,
                                    destinationName = destinationTrip,
                            )
                    )
                }
                else -> {}
            }
            favIndex += 1
        }
    }

    /**
     * Every request observer ends by calling updateFavorites, which chains the next request; the
     * walk depends on each request producing exactly one callback.
     */
    private fun setUpObservers() {
        viewModel.stopEvents.observe(viewLifecycleOwner) { response ->
            Log.d(TAG, "StopEvents response $response")
            Log.d(TAG, "Favorite Index $favIndex")
            // Cancelled services are dropped first, so a stop whose only departures are cancelled
            // is shown as an empty card.
            val stopEvents = response?.stopEvents?.filter { it.service?.cancelled != true }
            if (stopEvents.isNullOrEmpty()) {
                updateEmptyResponse()
            } else {
                updateFavoriteLineStopResponse(stopEvents[0])
            }
            updateFavorites()
        }

        viewModel.trips.observe(viewLifecycleOwner) { response ->
            Log.d(TAG, "Trips response $response")
            Log.d(TAG, "Favorite Index $favIndex")
            val trip = response?.trips?.firstOrNull()?.trip
            trip?.let {
                updateFavoriteAddressTripResponse(it)
            } ?: run {
                updateEmptyResponse()
            }
            updateFavorites()
        }

        // Copies the collected responses into the adapter's list; with the loop running this
        // happens at the end of every walk.
        viewModel.isFavoriteListUpdated.observe(viewLifecycleOwner) {
            Log.d(TAG, "Favorite List with responses have been updated")
            favoriteResponsesList.clear()
            favoriteResponsesList.addAll(favoriteResponsesTempList)
            adapterFavorite.notifyDataSetChanged()
        }

        // An error still counts as the answer for the current favorite: a placeholder is added and
        // the walk moves on.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showSnackbar(error.description)
                updateEmptyResponse()
                updateFavorites()
            }
        }

        // Only reacts when edit mode ends (false) and this fragment started it.
        FavoritesManager.editFlag.observe(viewLifecycleOwner){
            if(editModeFlag && !it)
                stopEditMode()
        }
    }

    /**
     * The position indexes favoriteSavedList and favoriteResponsesList together, so both lists
     * must stay in the same order.
     */
    override fun onFavoriteClick(position: Int) {
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ON_FAVORITE)
        when (favoriteSavedList[position].type) {
            FavoriteType.ADDRESS -> {
                val action = FavoritesFragmentDirections
                        .actionFavoritesFragmentToTravelPlannerFragment(true).setFavoriteAddress(
                                favoriteSavedList[position].addressFavorite,
                        )
                safeNavigate(action)
            }

            FavoriteType.LINE_STOP -> {
                lineStopInvoker.data = favoriteResponsesList
                lineStopInvoker.call(position)
            }

            FavoriteType.STOP -> {
                val stopFavorite = favoriteSavedList[position].stopFavorite
                val stopName = stopFavorite?.stopName
                // Both stopPlaceRef and stop are required by the navigation action and are forced
                // non-null here.
                val stopPlaceRef = favoriteSavedList[position].stopFavorite?.stopPlaceRef!!
                val stop = favoriteSavedList[position].stopFavorite?.stop!!

                val action = FavoritesFragmentDirections
                        .actionFavoritesFragmentToFavoriteStopDetailsFragment(
                                stopName,
                                stopPlaceRef,
                                stop,
                        )
                safeNavigate(action)
            }

            FavoriteType.TRIP -> {
                val action = FavoritesFragmentDirections
                        .actionFavoritesFragmentToTravelPlannerFragment(true).setFavoriteTrip(
                                favoriteSavedList[position].tripFavorite,
                        )
                safeNavigate(action)
            }
            else -> {}
        }
    }


    /**
     * Pauses refreshing so responses do not reorder cards while they are being dragged, then
     * snapshots the saved list into favoriteSavedListModified, which drag moves change until the
     * finish button commits it.
     */
    override fun startEditMode() {
        mainHandler.removeCallbacks(startFavoriteUpdates)
        if(!editModeFlag && FavoritesManager.editFlag.value == false)
        {
            editModeFlag = true
        }
        FavoritesManager.editFlag.value = true
        binding.btnTermineEdit.visibility = View.VISIBLE
        binding.llAddFavorites.visibility = View.INVISIBLE
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FAVORITE_DRAG_DROP)
        favoriteSavedListModified.clear()
        favoriteSavedListModified.addAll(FavoritesManager.favoriteList)
    }

    /**
     * Moves one item from fromPosition to toPosition with adjacent swaps. Example on [A,B,C,D]:
     * moving 1 to 3 swaps (1,2) then (2,3) giving [A,C,D,B]; moving 3 to 1 swaps (3,2) then (2,1)
     * giving [A,D,B,C].
     */
    override fun saveMoveCard(fromPosition: Int, toPosition: Int){
        if(fromPosition < toPosition){
            for(i in fromPosition until toPosition){
                // minOf keeps the second index inside the list when toPosition reaches past the
                // last element.
                Collections.swap(favoriteSavedListModified, i, minOf(i + 1, favoriteSavedListModified.size - 1))
            }
        } else {
            for(i in fromPosition downTo toPosition + 1){
                Collections.swap(favoriteSavedListModified, i, i - 1)
            }
        }
    }

    /**
     * Asks for confirmation first; the deletion runs only in the sheet's callback and only if pos
     * is valid in all three lists.
     */
    override fun deleteFav(pos: Int) {
        val bottomSheetDeleteFavorite = BottomSheetDeleteFavorite {
            if(pos < favoriteSavedList.size && pos < favoriteResponsesList.size && pos < favoriteSavedListModified.size){
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.ADD_REMOVE_FAVOURITES, "removed")
                // In edit mode the shown order is the edited copy, so the entity is taken from
                // there; it is then removed by value from both entity lists and by position from
                // the response list.
                val entity = if(FavoritesManager.editFlag.value == true) favoriteSavedListModified[pos] else favoriteSavedList[pos]
                favoriteSavedList.remove(entity)
                favoriteResponsesList.removeAt(pos)
                favoriteSavedListModified.remove(entity)
                FavoritesManager.saveFavoriteListEdited(favoriteSavedList)
                adapterFavorite.notifyDataSetChanged()
            }
        }
        bottomSheetDeleteFavorite.show(activity!!.supportFragmentManager, "FavoritesFragment")
    }

    /**
     * Detaches any earlier helper first so the RecyclerView never has two helpers handling drags
     * after the view is recreated.
     */
    private fun setupItemTouchHelper(){
        val callback: ItemTouchHelper.Callback = ItemTouchHelperCallback(adapterFavorite as ItemTouchHelperListener)  //create ItemTouchHelper with our callback
        touchHelper?.attachToRecyclerView(null)
        touchHelper = ItemTouchHelper(callback)
        touchHelper?.attachToRecyclerView(binding.rvAllFavorites)  //attach ItemTouchHelper to RecyclerView
    }

    /**
     * Favorite limit: fewer than 8 for a logged user, fewer than 3 otherwise. Example: a logged
     * user with 7 favorites gets true, with 8 gets false.
     */
    private fun checkAddButton() : Boolean{
        return ((isLogged && favoriteSavedList.size < 8) || (!isLogged && favoriteSavedList.size < 3))
    }

    /**
     * Navigation target handed to lineStopInvoker; its five values are passed unchanged to the
     * stop time screen.
     */
    val callback = { param1: String, param2: String, param3: String, param4: Line, param5: Int ->
        val action =
            FavoritesFragmentDirections.actionFavoritesFragmentToStopTimeFragment(
                param1,
                param2,
                param3,
                param4,
                param5
            )
        safeNavigate(action)
    }

    /**
     * Pulls the values for the stop time screen from the clicked card; onFavoriteClick sets data
     * and calls call with the clicked position.
     */
    val lineStopInvoker = object : StopInvoker<FavoriteModel>(callback) {
        override fun resolveStopPlaceNameForT(item: FavoriteModel): String? {
            return if (item is FavoriteModel.LineStopFavorite) {
                item.name
            } else null
        }

        override fun resolveLineForT(item: FavoriteModel): Line? {
            return if (item is FavoriteModel.LineStopFavorite) {
                item.line
            } else null
        }

        // position here is the invoker's own member, used to read the direction from the saved
        // entity at the same index as the card.
        override fun resolveDirectionForT(item: FavoriteModel): Int? =
            favoriteSavedList[position].lineStopFavorite?.directionFilter

        override fun resolveDestinationNameForT(item: FavoriteModel): String? {
            return if (item is FavoriteModel.LineStopFavorite) {
                item.destination
            } else null
        }

        // Reads the stop reference from the saved entity, since the FavoriteModel card is not
        // asked for it.
        override fun resolveStopPlaceRefForT(item: FavoriteModel): String? =
            favoriteSavedList[position].lineStopFavorite?.stopPlaceRef

        // Only line stop cards pass this check.
        override fun resolveCheckForT(item: FavoriteModel): Boolean {
            return item is FavoriteModel.LineStopFavorite
        }
    }
}
