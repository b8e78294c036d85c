/*
 * Lets the user pick a stop for the departures board: a search field, the recent stops and the
 * stops near the user share one screen. Typing is debounced through the shared handlerDelayTimer.
 * Queries of four or more characters go to SearchLinesStopViewModel and fill the results list;
 * shorter ones bring back the recent and nearby lists. Nearby stops are requested from
 * TimetableViewModel only when GeoUtils reports the location permissions as granted. A tap on any
 * list turns the stop into a LineStopsModel, records it in RecentManager, adds it to the
 * activity-scoped TableauDepartsPreferencesViewModel and leaves the screen.
 */
package com.android.losanna.ui.tableau_departs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.FragmentSearchStopsBinding
import com.android.losanna.model.LineStopsModel
import com.android.losanna.model.RestrictionTypes
import com.android.losanna.model.locations.Location
import com.android.losanna.model.stopplaces.StopPlaces
import com.android.losanna.storing.TableauDepartsStopType
import com.android.losanna.ui.HomeFragmentDirections
import com.android.losanna.ui.favorites.adapters.RecentLineStopAdapter
import com.android.losanna.ui.favorites.adapters.StopSearchAdapter
import com.android.losanna.ui.maps.StopsAdapter
import com.android.losanna.ui.view_models.SearchLinesStopViewModel
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel
import com.android.losanna.ui.view_models.TimetableViewModel
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.RecentManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.handlerDelayTimer
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar
import com.android.losanna.utils.showSoftKeyboard
import java.util.Timer
import java.util.TimerTask

/**
 * One onStopClick override serves both the search adapter and the nearby StopsAdapter, so the
 * method has to work out which list a position belongs to.
 */
class SearchStopsFragment : Fragment(), StopSearchAdapter.OnStopClickListener, StopsAdapter.OnStopClickListener {
    private lateinit var adapterRecentLineStops: RecentLineStopAdapter
    private lateinit var adapterStop: StopSearchAdapter
    /**
     * Filled in onCreate with the non-line recent entries, before setUpView hands it to
     * RecentLineStopAdapter.
     */
    private var recentList: ArrayList<LineStopsModel> = ArrayList()
    /**
     * StopSearchAdapter keeps this instance, so updates must change it in place and never reassign
     * it.
     */
    private val stopList = mutableListOf<Location>()
    /**
     * onStopClick reads this list when a nearby stop is tapped, so it must match what the nearby
     * adapter shows.
     */
    private var aroundYouStopPlacesList = mutableListOf<StopPlaces>()
    private lateinit var aroundYouStopsAdapter: StopsAdapter
    private val timetableViewModel: TimetableViewModel by viewModels()
    private val model: TableauDepartsPreferencesViewModel by activityViewModels()
    private var permissionUtils: GeoUtils? = null

    private val viewModel: SearchLinesStopViewModel by viewModels()
    /**
     * Created on first access and reused for the rest of the fragment's lifetime.
     */
    private val binding by lazy {
        FragmentSearchStopsBinding.inflate(layoutInflater)
    }

    companion object {
        const val TAG = "SearchStops"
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
        // The permission result is stored in timetableViewModel, where setUpView,
        // showRecentAndNear and onViewCreated read it.
        permissionUtils = GeoUtils(this, false)
        permissionUtils?.checkPermissionForGeo()
        permissionUtils?.getLastLocation()
        timetableViewModel.isAllPermissionForLocalizationGranted = permissionUtils?.isAllPermissionForLocalizationGranted()?: false
        // Runs before the view exists, so recentList is already filtered when setUpView builds the
        // recent adapter.
        setRecentList()
    }

    private fun setUpView() {
        adapterStop = StopSearchAdapter(stopList, false, this)
        adapterRecentLineStops = RecentLineStopAdapter(recentList, null)
        adapterRecentLineStops.isTimetablePage = true

        adapterRecentLineStops.listenerCurrentRecentSelected = { lineStops ->
            sendStopPlaceBack(lineStops.stop?.stopPlace?.stopPlaceRef, lineStops.stop?.stopPlace?.stopPlaceName)
        }
        a@(binding).apply {
            aroundYouStopsAdapter = StopsAdapter(aroundYouStopPlacesList, false, this@SearchStopsFragment,3)
            // This replaces the listener set above, so tapping a recent item also records it again
            // in RecentManager before it is sent back.
            adapterRecentLineStops.listenerCurrentRecentSelected = { lineStops ->
                onRecentClick(lineStops)
            }

            setUpStopAdapter()
            // Called after setUpStopAdapter, so the screen opens with the recent list in rvStops,
            // not the empty search results.
            setUpRecentLineStopAdapter()
            showSoftKeyboard(etSearchLineStops)
            // Debounced search: runs 800 ms after the last edit, only with at least 4 characters
            etSearchLineStops.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val time = 800L
                    // A java.util.Timer can't schedule again once cancelled, so every edit cancels
                    // the pending search and creates a new Timer.
                    handlerDelayTimer.cancel()
                    handlerDelayTimer = Timer()
                    handlerDelayTimer.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the Timer's background thread, and the views can
                            // only be touched from the main thread.
                            Handler(Looper.getMainLooper()).post {
                                // A null Editable counts as an empty query. For example, "Gar"
                                // shows the recent and nearby lists again, while "Gare" starts a
                                // search.
                                with(s?.toString() ?: "") {
                                    if (this.length < 4) {
                                        showRecentAndNear()
                                    } else {
                                        // Hidden again by the result or the error observer.
                                        progressBar.visibility = View.VISIBLE
                                        viewModel.locationInformation(
                                            this,
                                            46.52063,
                                            6.63034,
                                            listOf(
                                                RestrictionTypes.Stop
                                            )
                                        )
                                        hideRecentAndNear()
                                    }
                                }
                            }
                        }
                    }, time)
                }
            })

            // Hides the keyboard before leaving, then goes back and navigates to the departures
            // bottom sheet.
            btnBackStopLine.setOnClickListener {
                hideKeyboard(etSearchLineStops)
                goBack()
                safeNavigate(HomeFragmentDirections.actionHomeFragmentToTableauDepartsBottomSheetFragment())
            }
            // Without location permission the nearby section is never set up and stays hidden.
            if (timetableViewModel.isAllPermissionForLocalizationGranted) {
                setUpAroundYouStopsAdapter();
            } else {
                aroundStopLayout.visibility = View.GONE
            }
        }

    }

    /**
     * Restores rvStops to the recent adapter. tvRecent becomes visible, which makes onStopClick
     * resolve positions against the nearby list.
     */
    internal fun showRecentAndNear() {
        a@(binding).apply {
            if (timetableViewModel.isAllPermissionForLocalizationGranted) aroundStopLayout.visibility = View.VISIBLE
            tvRecent.visibility = View.VISIBLE
            rvStops.adapter = adapterRecentLineStops
        }
    }

    /**
     * Switches rvStops to the search results and hides tvRecent, so onStopClick reads from
     * stopList.
     */
    internal fun hideRecentAndNear() {
        a@(binding).apply {
            aroundStopLayout.visibility = View.GONE
            tvRecent.visibility = View.GONE
            rvStops.adapter = adapterStop
        }
    }

    private fun setUpObservers() {
        a@(binding).apply {
            timetableViewModel.stopPlaces.observe(viewLifecycleOwner) { resp ->
                resp?.stopPlaces?.let { stopPlaces ->
                    aroundYouStopPlacesList = stopPlaces.toMutableList()
                    Log.d("TimetableFragment", aroundYouStopPlacesList.toString())
                    updateAroundYouStopsAdapter(stopPlaces)
                }
            }
            viewModel.locationInformation.observe(viewLifecycleOwner) { resp ->
                Log.d(TAG, "Stop search results $resp")
                // Hidden on every answer, including one that is then dropped below.
                progressBar.visibility = View.GONE
                // An answer arriving after the query was cut below 4 characters is dropped, so the
                // recent and nearby lists shown meanwhile stay the ones onStopClick reads.
                if (etSearchLineStops.text.length < 4) return@observe
                updateStopsAdapter(resp?.locations ?: emptyList())
            }
            viewModel.error.observe(viewLifecycleOwner) {
                Log.d(TAG, it.toString())
                // The snackbar only appears for a non-null error, but the progress bar is hidden
                // either way.
                it?.apply {
                    showSnackbar(this.description)
                }
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun setUpRecentLineStopAdapter() {
        (binding).apply {
            rvStops.adapter = adapterRecentLineStops
            tvRecent.visibility = View.VISIBLE
        }
    }

    private fun setUpStopAdapter() {
        with(binding.rvStops) {
            // A one-span grid lays the items out as a single column.
            layoutManager = GridLayoutManager(requireContext(), 1)
            adapter = adapterStop
            // The divider is added only when the separator drawable resolves.
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_separator)?.also {
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                    .apply {
                        setDrawable(it)
                        addItemDecoration(this)
                    }
            }

        }
    }

    /**
     * Replaces the shimmer placeholder with the real nearby list, which fills in when stopPlaces
     * emits.
     */
    private fun setUpAroundYouStopsAdapter() {
        (binding).apply {
            rvAroundYouStops.layoutManager = GridLayoutManager(requireContext(), 1)
            rvAroundYouStops.adapter = aroundYouStopsAdapter
            shimmerStopTimetable.stopShimmer()
            shimmerStopTimetable.visibility = View.GONE
            rvAroundYouStops.visibility = View.VISIBLE
        }

    }

    private fun updateStopsAdapter(stops: List<Location>) {
        // Updates the list in place, because adapterStop holds this same instance.
        stopList.clear()
        stopList.addAll(stops)
        adapterStop.notifyDataSetChanged()
        (binding).apply {
            rvStops.visibility = View.VISIBLE
            tvRecent.visibility = View.GONE
        }
    }

    private fun updateAroundYouStopsAdapter(stopPlaces: List<StopPlaces>) {
        aroundYouStopPlacesList.clear()
        aroundYouStopPlacesList.addAll(stopPlaces)
        Log.d("TimetableFragment", aroundYouStopPlacesList.toString())

        // The adapter gets the new list and the non-recent display mode before the full redraw.
        aroundYouStopsAdapter.list = stopPlaces
        aroundYouStopsAdapter.isRecent = false
        aroundYouStopsAdapter.notifyDataSetChanged()
    }

    private fun setRecentList() {
        RecentManager.recentListLine.also {
            // Keeps only stop entries, so line entries from the same recent store never appear
            // here.
            recentList = it.filterTo(ArrayList()) { item -> item.isLine == false }
        }
    }

    private fun onRecentClick(recentLineStops: LineStopsModel) {
        onStopRecentSelected(recentLineStops)
    }

    private fun onStopRecentSelected(recentLineStops: LineStopsModel) {

        hideKeyboard(binding.etSearchLineStops)
        // Moves the stop into the shared recent list under the same key that onStopClick uses.
        RecentManager.addRecentToListLine(recentLineStops, "LosannaAPPTL_RECENT_LINE")
        sendStopPlaceBack(recentLineStops.stop?.stopPlace?.stopPlaceRef, recentLineStops.stop?.stopPlace?.stopPlaceName)

    }

    /**
     * tvRecent visibility tells the two lists apart. For example, with tvRecent visible, position
     * 2 is the third nearby stop, wrapped in a new Location with its stopPlace and name; otherwise
     * it is stopList[2] from the search results.
     */
    override fun onStopClick(position: Int) {
        hideKeyboard(binding.etSearchLineStops)
        LineStopsModel().apply {
            isLine = false
            if (binding.tvRecent.visibility == View.VISIBLE) stop = Location(
                stopPlace = aroundYouStopPlacesList[position].stopPlace,
                locationName = aroundYouStopPlacesList[position].stopPlace?.stopPlaceName
            ) else stop = stopList[position]
        }.also {
            RecentManager.addRecentToListLine(it, "LosannaAPPTL_RECENT_LINE")
            sendStopPlaceBack(it.stop?.stopPlace?.stopPlaceRef, it.stop?.stopPlace?.stopPlaceName)
        }
    }

    private fun sendStopPlaceBack(stopRef: String?, stopName:String?) {
        // Only a stop with both a reference and a name is added to the board, but the screen is
        // left in either case.
        if (stopName != null && stopRef != null) {
            model.addItem(TableauDepartsModel(stopRef, TableauDepartsStopType.FIXED_STOP, stopName))
        }
        goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (timetableViewModel.isAllPermissionForLocalizationGranted) {
            // Posting the call defers the location lookup to after the view is attached. If no
            // location is known, no nearby request is made.
            view.post {
                permissionUtils?.currentUserLocation()?.let {
                    val latitude = it.latitude
                    val longitude = it.longitude
                    val radius = 500
                    timetableViewModel.getStopPlacesAround(latitude, longitude, radius)
                }
            }

        }
        // Must come before setUpObservers, since the observers use the adapters created here,
        // including the lateinit aroundYouStopsAdapter.
        setUpView()
        setUpObservers()
    }

    override fun onDestroyView() {
        // Stops a pending search from posting work that would touch the binding after the view is
        // gone.
        handlerDelayTimer.cancel()
        super.onDestroyView()
    }


}
