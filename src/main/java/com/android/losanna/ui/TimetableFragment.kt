/*
 * Runs a timetable search screen with a stops tab and a lines tab; the view model's isArretVisible
 * flag records which tab is active. Typing in the search field is debounced through the shared
 * handlerDelayTimer, then asks the view model for stop locations or lines, and LiveData observers
 * copy the results into the adapters' lists and switch which lists are visible. When location
 * permission is granted, a self-rescheduling runnable on the main looper asks for stop places
 * around the user; onResume posts it and onStop removes it. Clicking a stop, line or location
 * saves it through RecentManager and navigates to a details screen, while recent entries are read
 * back and split into line and stop lists per tab.
 */
package com.android.losanna.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentTimetableBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.analytics
import com.android.losanna.model.LineStopsModel
import com.android.losanna.model.RestrictionTypes
import com.android.losanna.model.lines.Line
import com.android.losanna.model.locations.Location
import com.android.losanna.model.stopplaces.StopPlace
import com.android.losanna.model.stopplaces.StopPlaces
import com.android.losanna.ui.favorites.adapters.LineSearchAdapter
import com.android.losanna.ui.favorites.adapters.LocationAdapter
import com.android.losanna.ui.favorites.adapters.RecentLineStopAdapter
import com.android.losanna.ui.maps.StopsAdapter
import com.android.losanna.ui.stop_details.StopDetailsViewModel
import com.android.losanna.ui.view_models.TimetableViewModel
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.RecentManager
import com.android.losanna.utils.handlerDelayTimer
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.showSnackbar
import java.util.Timer
import java.util.TimerTask

class TimetableFragment : Fragment(), StopsAdapter.OnStopClickListener, LineSearchAdapter.OnLineClickListener,LocationAdapter.OnLocationClickListener {
    /**
     * Inflated on first access and kept for the whole fragment instance, so onCreateView returns
     * the same view tree each time and observers registered in onCreate, before any view exists,
     * can still reach these views.
     */
    private val binding by lazy {
        FragmentTimetableBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment, so the active tab and the permission flag it holds outlive view
     * recreation; stopDetailsViewModel below is scoped to the activity, so values set here are
     * visible to other fragments of that activity.
     */
    private val timetableViewModel: TimetableViewModel by viewModels()
    private val stopDetailsViewModel: StopDetailsViewModel by activityViewModels()

    /**
     * Created in onCreate; every permission check compares with == true, so a null instance counts
     * as not granted.
     */
    private var geoUtils: GeoUtils? = null
    private lateinit var aroundYouStopsAdapter: StopsAdapter
    private lateinit var linesAdapter: LineSearchAdapter
    private lateinit var stopsAdapter: LocationAdapter
    private lateinit var recentStopsAdapter:RecentLineStopAdapter
    private lateinit var recentLinesAdapter:RecentLineStopAdapter

    /**
     * Must mirror the rows of aroundYouStopsAdapter, because onStopClick maps a clicked position
     * back into this list.
     */
    private var aroundYouStopPlacesList: MutableList<StopPlaces> = mutableListOf()
    /**
     * The search adapters are built on these same list instances, so updates clear and refill them
     * in place, then notify the adapter.
     */
    private val stopsList: MutableList<Location> = mutableListOf()
    private val linesList: MutableList<Line> = mutableListOf()
    /**
     * Replaced with freshly filtered lists by setCorrectRecentList each time the recent section is
     * rebuilt.
     */
    private var recentLinesList: ArrayList<LineStopsModel> = arrayListOf()
    private var recentStopsList: ArrayList<LineStopsModel> = arrayListOf()

    /**
     * Set just before navigating, from the clicked row.
     */
    private lateinit var pickedStop: StopPlace
    private lateinit var pickedLine: Line
    private lateinit var pickedLocation: Location

    /**
     * Runs the around-you refresh loop on the UI thread; onResume posts updateAroundYou here and
     * onStop removes it.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Lifecycle - onCreate")
        // Permission is checked and a last location requested once at creation; the refresh loop
        // requests the location again on every tick.
        geoUtils = GeoUtils(this, false).apply { checkPermissionForGeo() }
        geoUtils?.getLastLocation()
        // Logs the tab restored from the view model, which is the stops tab or the lines tab.
        if(timetableViewModel.isArretVisible)
            analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TIMETABLE_TYPE_STOPS)
        else analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TIMETABLE_TYPE_LINE)
        // Cached in the view model for setupView, the tab listeners, showHideAroundYou and the
        // refresh loop; onResume recomputes it because the user may grant permission while the
        // screen is paused.
        timetableViewModel.isAllPermissionForLocalizationGranted =
            geoUtils?.isAllPermissionForLocalizationGranted() == true
        // Observers use the fragment as lifecycle owner, not the view's owner, so they are
        // registered once and stay attached across view recreation.
        setupObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "Lifecycle - onViewCreated")
        setupView()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "Lifecycle - onResume")
        timetableViewModel.isAllPermissionForLocalizationGranted =
            geoUtils?.isAllPermissionForLocalizationGranted() == true
        // The first post runs the loop at once; after that it reposts itself every UPDATE_RATE ms.
        if (timetableViewModel.isAllPermissionForLocalizationGranted) {
            // Drop a loop still pending from an earlier resume so only one runs
            mainHandler.removeCallbacks(updateAroundYou)
            mainHandler.post(
                updateAroundYou,
            )
        }
        // When no stop search rows are laid out, the around-you header and list get their
        // visibility back according to the tab and the permission.
        if (binding.rvSearchStops.childCount == 0) {
            showHideAroundYou()
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "Lifecycle - onStop")
        // Pairs with the post in onResume, so no stop-place requests are made while the fragment
        // is stopped.
        mainHandler.removeCallbacks(updateAroundYou)
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "Lifecycle - onStart")
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "Lifecycle - onPause")
    }

    override fun onDestroyView() {
        // Cancels a pending debounced search so it cannot post a query or results update after
        // this view is torn down; the watcher replaces the cancelled Timer on the next edit.
        handlerDelayTimer.cancel()
        super.onDestroyView()
        Log.d(TAG, "Lifecycle - onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "Lifecycle - onDestroy")
        // Runs the view model's cleanup when the fragment itself is destroyed.
        timetableViewModel.onCleared()
    }

    private fun setupView() {
        linesAdapter = LineSearchAdapter(linesList,false,this@TimetableFragment)
        stopsAdapter = LocationAdapter(stopsList,false,this@TimetableFragment)
        // The around-you and recent adapters also get the companion's limit value of 3.
        aroundYouStopsAdapter = StopsAdapter(aroundYouStopPlacesList,false, this@TimetableFragment,limit)
        recentLinesAdapter= RecentLineStopAdapter(recentLinesList,limit)
        recentStopsAdapter= RecentLineStopAdapter(recentStopsList,limit)
        // Recent rows log the same detail event as normal clicks, then navigate through the recent
        // handlers below.
        recentLinesAdapter.listenerCurrentRecentSelected ={
            analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TOWARDDETAIL_TIMETABLES)
            onRecentLineClick(it)
        }
        recentStopsAdapter.listenerCurrentRecentSelected ={
            analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TOWARDDETAIL_TIMETABLES)
            onRecentLocationClick(it)
        }

        // The order matters: recent lists and tab listeners are set up before visibility is
        // adjusted, and the adapters are attached last.
        setupSearchBar()
        setUpRecent()
        stopsListener()
        linesListener()
        binding.apply {
            if (timetableViewModel.isAllPermissionForLocalizationGranted) {
                stopLayout.visibility = View.VISIBLE
                // With permission granted, setupAdapters at the end of this method stops the
                // shimmer and hides it again once the around-you adapter is attached.
                if (shimmerStopTimetable.visibility == View.VISIBLE) shimmerStopTimetable.startShimmer()
            }
        }
        showHideAroundYou()
        setupAdapters()
    }

    private fun setupSearchBar() {
        val search = binding.searchBarLayout.txtSrc.editText

        search?.apply {
            isFocusableInTouchMode = true
            isClickable = true
            isFocusable = true
            // Clears the field before this method adds its own watcher below, so this call does
            // not start a search through that watcher.
            setText(null)

            // The hint is hidden while the field has focus and comes back on blur only when the
            // field is empty.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    analytics?.logEvent(FirebaseAnalytics.Event.CLICK_RECHERCHE_TIMETABLES)
                    binding.searchBarLayout.txtSrc.isHintEnabled = false
                } else {
                    if (search.text.isEmpty()) {
                        binding.searchBarLayout.txtSrc.isHintEnabled = true
                    }
                }
            }

            // Debounce: each edit cancels the shared timer and schedules a new task 1000 ms later,
            // so only the last edit in a burst searches; for example, typing "ab" and then "abc"
            // 400 ms later cancels the first task, and the search for "abc" runs about a second
            // after the last keystroke.
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    handlerDelayTimer.cancel()
                    handlerDelayTimer = Timer()
                    handlerDelayTimer.schedule(
                        object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the Timer's background thread, so the work is
                                // posted back to the main looper before it touches views or the
                                // view model.
                                Handler(Looper.getMainLooper()).post(
                                    Runnable {
                                        val query = s?.toString() ?: ""
                                        // Whitespace-only text counts as blank, so it restores the
                                        // recent and around-you section instead of searching.
                                        if (query.isBlank()) {
                                            // Clear search results when query is blank
                                            clearSearchResults()
                                        } else {
                                            // The active tab picks the request: the stops tab
                                            // looks up locations limited to the Stop restriction
                                            // type, and the lines tab searches lines by name.
                                            if (timetableViewModel.isArretVisible) {
                                                timetableViewModel.locationInformation(
                                                    query,
                                                    null,
                                                    null,
                                                    listOf(RestrictionTypes.Stop),
                                                )
                                            } else {
                                                if (!timetableViewModel.isArretVisible) {
                                                    timetableViewModel.getLines(query)
                                                }
                                            }
                                        }
                                    },
                                )
                            }
                        },
                        1000L,
                    )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }


    private fun linesListener(){
        binding.secondTabActive.linesTabButton.setOnClickListener {
            analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TIMETABLE_TYPE_LINE)
            binding.searchBarLayout.txtSrc.editText?.setHint( getString(R.string.SEARCH_LINE_HINT_TIMETABLE))
            timetableViewModel.isArretVisible = false
            binding.tvRecent.visibility = View.GONE
            binding.rvRecentStops.visibility = View.GONE
            binding.stopLayout.visibility = View.GONE
            binding.secondTabActive.root.visibility = View.GONE
            binding.firstTabActive.root.visibility = View.VISIBLE
            binding.searchBarLayout.txtSrc.hint = getString(R.string.SEARCH_LINE_HINT_TIMETABLE)
            // A null editable or text counts as length 0, so hasText is false.
            val hasText = (binding.searchBarLayout.txtSrc.editText?.text?.length ?: 0 > 0)
            // Clearing non-empty text fires the watcher, which rebuilds the recent section through
            // clearSearchResults after the one-second delay; with an empty field that rebuild is
            // done right away.
            if (hasText) binding.searchBarLayout.txtSrc.editText?.setText(null)
            else {
                setUpRecent()
                showHideRecent()
                showHideAroundYou()
            }
            // Hides the stop results, which belong to the other tab.
            binding.rvSearchStops.visibility = View.GONE
        }
    }
    private fun stopsListener(){
        binding.firstTabActive.stopsTabButton.setOnClickListener {
            analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TIMETABLE_TYPE_STOPS)
            binding.searchBarLayout.txtSrc.editText?.setHint( getString(R.string.SEARCH_STOP_HINT))
            // The around-you block is shown only with location permission.
            if (timetableViewModel.isAllPermissionForLocalizationGranted) {
                binding.stopLayout.visibility = View.VISIBLE
            }
            timetableViewModel.isArretVisible = true
            binding.tvRecent.visibility = View.GONE
            binding.rvRecentLines.visibility = View.GONE
            binding.firstTabActive.root.visibility = View.GONE
            binding.secondTabActive.root.visibility = View.VISIBLE
            binding.searchBarLayout.txtSrc.hint =  getString(R.string.SEARCH_STOP_HINT)
            val hasText = (binding.searchBarLayout.txtSrc.editText?.text?.length ?: 0 > 0)
            if (hasText) binding.searchBarLayout.txtSrc.editText?.setText(null)
            else {
                setUpRecent()
                showHideRecent()
                showHideAroundYou()
            }
            // Hides the line results, which belong to the other tab.
            binding.rvSearchLines.visibility = View.GONE
        }
    }
    private fun setupObservers() {

        // A null response or a null stopPlaces field leaves the current around-you rows unchanged.
        timetableViewModel.stopPlaces.observe(this) { response ->
            Log.d(TAG, "Stop places around $response")
            response?.stopPlaces?.let { stopPlaces ->
                aroundYouStopPlacesList=stopPlaces.toMutableList()
                Log.d(TAG,aroundYouStopPlacesList.toString())
                updateAroundYouStopsAdapter(stopPlaces)
            }
        }

        timetableViewModel.lines.observe(this) { response ->
            Log.d(TAG, "Line search results $response")
            // Results that arrive after the field has been cleared are dropped, so they cannot
            // replace the recent section that clearSearchResults restored.
            if (binding.searchBarLayout.txtSrc.editText?.text.isNullOrBlank()) return@observe
            response?.apply {
                updateLinesAdapter(lines?: emptyList())
            }
        }

        timetableViewModel.locationInformation.observe(this) { response ->
            Log.d(TAG, "Stop search results $response")
            // Same guard as for lines: late stop results are ignored once the query is blank.
            if (binding.searchBarLayout.txtSrc.editText?.text.isNullOrBlank()) return@observe
            response?.apply {
                updateStopsAdapter(locations ?: emptyList())
            }
        }

        timetableViewModel.error.observe(this) { error ->
            Log.d(TAG, "$error")
            // Null error values are skipped; any other error shows its description in a snackbar.
            error?.let {
                showSnackbar(this, it.description)
            }
        }
    }

    private fun setupAdapters() {
        // Without permission the around-you list gets no adapter or layout manager here.
        if (timetableViewModel.isAllPermissionForLocalizationGranted) {
            setUpAroundYouStopsAdapter()
        }
        setUpLinesAdapter()
        setUpStopsAdapter()
    }

    private fun setUpAroundYouStopsAdapter() {
        binding.apply {
            // A one-column grid gives a single vertical list.
            rvAroundYouStops.layoutManager = GridLayoutManager(requireContext(), 1)
            rvAroundYouStops.adapter = aroundYouStopsAdapter
            // The loading placeholder is stopped and removed once the real list is attached.
            shimmerStopTimetable.stopShimmer()
            shimmerStopTimetable.visibility = View.GONE
            // The list is visible only while the stops tab is active.
            rvAroundYouStops.visibility = if (timetableViewModel.isArretVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setUpLinesAdapter() {
        binding.rvSearchLines.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = linesAdapter
        }
    }

    private fun setUpStopsAdapter() {
        binding.rvSearchStops.apply {
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = stopsAdapter
        }
    }

    /**
     * Refills the fragment's list so onStopClick positions match, and also sets the adapter's list
     * directly and marks its rows as not recent before a full redraw.
     */
    private fun updateAroundYouStopsAdapter(stopPlaces: List<StopPlaces>) {
        aroundYouStopPlacesList.clear()
        aroundYouStopPlacesList.addAll(stopPlaces)
        Log.d(TAG,aroundYouStopPlacesList.toString())
        aroundYouStopsAdapter.list = stopPlaces
        aroundYouStopsAdapter.isRecent = false
        aroundYouStopsAdapter.notifyDataSetChanged()
    }

    private fun updateLinesAdapter(lines: List<Line>) {
        linesList.clear()
        linesList.addAll(lines)
        linesAdapter.notifyDataSetChanged()
        // Line results take over the screen: every other list, and the recent header, is hidden.
        binding.tvRecent.visibility = View.GONE
        binding.rvSearchLines.visibility = View.VISIBLE
        binding.rvSearchStops.visibility = View.GONE
        binding.rvAroundYouStops.visibility = View.GONE
        binding.rvRecentStops.visibility = View.GONE
        binding.rvRecentLines.visibility = View.GONE
    }

    private fun updateStopsAdapter(stops: List<Location>) {
        stopsList.clear()
        stopsList.addAll(stops)
        stopsAdapter.notifyDataSetChanged()
        // Like the lines case, this also hides the around-you header.
        binding.tvRecent.visibility = View.GONE
        binding.tvAroundYou.visibility = View.GONE
        binding.rvSearchStops.visibility = View.VISIBLE
        binding.rvSearchLines.visibility = View.GONE
        binding.rvAroundYouStops.visibility = View.GONE
        binding.rvRecentStops.visibility = View.GONE
        binding.rvRecentLines.visibility = View.GONE
    }

    // Empties the search results lists
    private fun clearSearchResults() {
        // Called by the debounced watcher when the query is blank; both result lists are emptied
        // whichever tab is active.
        stopsList.clear()
        linesList.clear()
        stopsAdapter.notifyDataSetChanged()
        linesAdapter.notifyDataSetChanged()
        binding.rvSearchStops.visibility = View.GONE
        binding.rvSearchLines.visibility = View.GONE

        // show recent and around-you when query cleared
        setUpRecent()
        showHideRecent()
        showHideAroundYou()
    }

    /**
     * Shows the recent header and fills the recent lines and stops lists.
     */
    private fun setUpRecent() {
        binding.tvRecent.visibility = View.VISIBLE
        setCorrectRecentList()

    }

    /**
     * Reads the stored recent entries twice and splits them by isLine: true goes to the lines
     * list, false to the stops list; the cast needs filter's result to be an ArrayList at runtime.
     */
    private fun setCorrectRecentList() {

        // Visibility is set for the active tab before the lists are loaded.
        showHideRecent()


        recentLinesList=RecentManager.getRecentListLine()
            .filter { it.isLine == true }     as ArrayList<LineStopsModel>

        Log.d(TAG, "Recent line list size ${recentLinesList.size} $recentLinesList")

        recentStopsList=RecentManager.getRecentListLine()
            .filter { it.isLine == false }     as ArrayList<LineStopsModel>
        Log.d(TAG, "Recent stop list ${recentStopsList.size} $recentStopsList")


        // The adapters are reattached on each rebuild and then given the newly filtered lists.
        binding.rvRecentLines.adapter = recentLinesAdapter
        binding.rvRecentStops.adapter=recentStopsAdapter

        recentLinesAdapter.recentList=recentLinesList
        recentStopsAdapter.recentList=recentStopsList
        // Both adapters are flagged as used on the timetable page before the redraw.
        recentLinesAdapter.isTimetablePage = true
        recentStopsAdapter.isTimetablePage = true
        recentLinesAdapter.notifyDataSetChanged()
        recentStopsAdapter.notifyDataSetChanged()
    }


    private fun showHideRecent() {
        // Exactly one recent list is visible: stops on the stops tab, lines on the lines tab.
        binding.rvRecentStops.visibility = if (timetableViewModel.isArretVisible) View.VISIBLE else View.GONE
        binding.rvRecentLines.visibility = if (timetableViewModel.isArretVisible) View.GONE else View.VISIBLE
    }

    /**
     * Shows the stops around you only when location permission is granted and the stops tab is active
     */
    private fun showHideAroundYou() {
        if (timetableViewModel.isAllPermissionForLocalizationGranted) {
            binding.rvAroundYouStops.visibility = if (timetableViewModel.isArretVisible) View.VISIBLE else View.GONE
            binding.tvAroundYou.visibility = if (timetableViewModel.isArretVisible) View.VISIBLE else View.GONE
        } else {
            binding.rvAroundYouStops.visibility = View.GONE
            binding.tvAroundYou.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "TimetableFragment"
        /**
         * Delay in milliseconds between around-you refreshes, 20 seconds.
         */
        const val UPDATE_RATE: Long = 20000
        /**
         * Passed as the radius argument of getStopPlacesAround.
         */
        const val STOPS_AROUND_RADIUS = 500
        /**
         * Passed to the around-you and both recent adapters.
         */
        const val limit = 3
    }

    /**
     * When the stop is clicked, the adapter fires this function.
     * The picked stop is added to the recent list and its details are opened.
     */
    override fun onStopClick(position: Int) {
        // The bounds check ignores positions outside the current list; an entry without a
        // stopPlace does nothing.
        if(aroundYouStopPlacesList.isNotEmpty() && position < aroundYouStopPlacesList.size && position >= 0) {
            aroundYouStopPlacesList[position].stopPlace?.let { stopPlace ->
                pickedStop = stopPlace
                Log.d(TAG, "Picked stop ${stopPlace.stopPlaceName}")
                val loc = Location(locationName=pickedStop.stopPlaceName,stopPlace=pickedStop)
                // The stop is saved to recents even when navigation is skipped because its name or
                // reference is null.
                addToRecent(loc,null,false)
                // stopPlaceRef needs !! despite the check because pickedStop is a lateinit var,
                // which Kotlin does not smart-cast.
                if(pickedStop.stopPlaceName!= null && pickedStop.stopPlaceRef!=null){
                    analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TOWARDDETAIL_TIMETABLES)
                    findNavController().navigate(
                        TimetableFragmentDirections.actionTimetableFragmentToFavoriteStopDetailsFragmentHoraires(
                            pickedStop.stopPlaceName, pickedStop.stopPlaceRef!!, loc ))
                }
            }
        }
    }
    override fun onLineClick(position: Int) {
        // The keyboard is hidden and the event logged before the bounds check, so they also happen
        // for ignored positions.
        hideKeyboard(binding.searchBarLayout.txtSrc)
        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TOWARDDETAIL_TIMETABLES)
        if(linesList.isNotEmpty() && position < linesList.size && position >= 0) {
            binding.rvSearchLines.visibility=View.GONE
            pickedLine = linesList[position]
            Log.d(TAG, "Picked line ${linesList[position].lineName}")
            addToRecent(null,pickedLine,true)
            // Records this fragment's TAG as the origin in the activity-scoped view model before
            // navigating.
            stopDetailsViewModel.setOriginFragment(TAG)
            findNavController().navigate(TimetableFragmentDirections.actionTimetableFragmentToStopDetailsFragment(pickedLine))
        }
    }

    override fun onLocationClick(position: Int) {
        hideKeyboard(binding.searchBarLayout.txtSrc)
        analytics?.logEvent(FirebaseAnalytics.Event.CLICK_TOWARDDETAIL_TIMETABLES)
        if(stopsList.isNotEmpty() && position < stopsList.size && position >= 0) {
            // Hides the stop results before leaving, then saves the location as a stop recent,
            // with isLine false.
            binding.rvSearchStops.visibility=View.GONE
            pickedLocation = stopsList[position]
            Log.d(TAG, "Picked Location ${stopsList[position]}")
            addToRecent(pickedLocation,null,false)
            findNavController().navigate(TimetableFragmentDirections.actionTimetableFragmentToFavoriteStopDetailsFragmentHoraires(
                pickedLocation.stopPlace?.stopPlaceName,
                pickedLocation.stopPlace?.stopPlaceRef!!,
                pickedLocation))
        }
    }
    private fun onRecentLineClick(recent: LineStopsModel) {
        Log.d(TAG, "Navigate to LineInfoFragment, line $recent")
        // A recent entry with no line does nothing.
        recent.line?.apply {
            stopDetailsViewModel.setOriginFragment(TAG)
            findNavController().navigate(
                TimetableFragmentDirections.actionTimetableFragmentToStopDetailsFragment(this),
            )
        }
    }

    private fun onRecentLocationClick(recent: LineStopsModel) {
        Log.d(TAG, "Navigate to FavoriteStopDetails, stop $recent")
        // Returns with no navigation when the entry has no stop or the stop has no stopPlaceRef.
        val stop = recent.stop ?: return
        val stopPlaceRef = stop.stopPlace?.stopPlaceRef ?: return
        findNavController().navigate(
            TimetableFragmentDirections.actionTimetableFragmentToFavoriteStopDetailsFragmentHoraires(
                stop.stopPlace?.stopPlaceName,
                stopPlaceRef,stop),
        )
    }

    /**
     * Each tick refreshes the location and requests stop places within STOPS_AROUND_RADIUS of the
     * current position; it reposts itself even when permission is missing, so ticks go on every 20
     * s (0, 20, 40 s after resume) until onStop removes it.
     */
    private val updateAroundYou: Runnable = object : Runnable {
        override fun run() {
            if (timetableViewModel.isAllPermissionForLocalizationGranted) {
                geoUtils?.let { utils ->
                    utils.getLastLocation()
                    timetableViewModel.getStopPlacesAround(
                        utils.currentUserLocation().latitude,
                        utils.currentUserLocation().longitude,
                        STOPS_AROUND_RADIUS,
                    )
                }
            }
            mainHandler.postDelayed(this, UPDATE_RATE)
        }
    }
    /**
     * Stores the choice under one fixed key with the isLine flag that setCorrectRecentList later
     * uses to split recents into lines and stops.
     */
    private fun addToRecent(pickedLocation: Location?,pickedLine: Line?,isLine: Boolean){
        RecentManager.addRecentToListLine(LineStopsModel(isLine,pickedLine,pickedLocation), "LosannaAPPTL_RECENT_LINE")
    }
}
