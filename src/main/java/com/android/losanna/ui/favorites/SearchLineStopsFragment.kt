/*
 * Screen for searching transport lines and stops. Edits are debounced by DelayedTextWatcher, whose
 * task runs DelayedSearchRunnable on the main thread to query the view model, and the observers
 * append results into lineStopsList, shown in one RecyclerView. When the field is blank the same
 * RecyclerView shows recents instead, switched by swapping adapters and toggling the recent label.
 * Picking an entry records it as recent; a line opens its stops, while a stop is saved as a
 * favorite before leaving.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.FragmentSearchLineStopsBinding
import com.android.losanna.model.LineStopsModel
import com.android.losanna.model.lines.Line
import com.android.losanna.model.locations.Location
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.StopFavorite
import com.android.losanna.ui.favorites.adapters.LineStopsAdapter
import com.android.losanna.ui.favorites.adapters.RecentLineStopAdapter
import com.android.losanna.ui.view_models.SearchLinesStopViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.RecentManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar
import com.android.losanna.utils.showSoftKeyboard

class SearchLineStopsFragment:Fragment() {
    /**
     * Inflated lazily on first use and kept, so onCreateView returns the same root view each time.
     */
    private val binding by lazy { FragmentSearchLineStopsBinding.inflate(layoutInflater)}
    internal val viewModel: SearchLinesStopViewModel by viewModels()
    private lateinit var adapterLineStops: LineStopsAdapter
    private lateinit var adapterRecentLineStops: RecentLineStopAdapter
    /**
     * Internal so DelayedSearchRunnable can clear it. It is mutated in place and each change here
     * is followed by notifyDataSetChanged.
     */
    internal var lineStopsList: MutableList<LineStopsModel> = mutableListOf()
    private var recentList: ArrayList<LineStopsModel> = ArrayList()
    /**
     * Text of the last debounced search, written by DelayedSearchRunnable.
     */
    internal var searchedText: String? = null

    companion object{
        const val TAG = "SearchLinesStops"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recents are loaded before setUpView so the recent adapter is built with them.
        setRecentList()
        setUpView()
        setUpObservers()
    }

    private fun setUpView() {
        adapterLineStops = LineStopsAdapter(lineStopsList, false)
        adapterRecentLineStops = RecentLineStopAdapter(recentList, null)

        adapterRecentLineStops.listenerCurrentRecentSelected = {
            onLineStopsClick(it)
        }
        adapterLineStops.listenerCurrentLineStopSelected = {
            onLineStopsClick(it)
        }

        // The line adapter goes first to set the layout manager and divider, then the recent
        // adapter replaces it, so the screen opens on recents.
        setUpLineStopsAdapter()
        setUpRecentLineStopAdapter()
        binding.apply {
            etSearchLineStops.addTextChangedListener(DelayedTextWatcher(1000L,this@SearchLineStopsFragment,this))
            btnBackStopLine.setOnClickListener {
                etSearchLineStops.hideKeyboard()
                this@SearchLineStopsFragment.goBack()
            }
        }
        showSoftKeyboard(binding.etSearchLineStops)
    }
    private fun setUpObservers(){
        viewModel.lines.observe(viewLifecycleOwner){
            Log.d(TAG, "Line search results $it")
            binding.progressBar.visibility = View.GONE
            // A response arriving after the field was cleared is dropped so it cannot replace the
            // recents, but the progress bar is still hidden.
            if (binding.etSearchLineStops.text.isBlank()) return@observe
            updateLinesResponse(it?.lines ?: emptyList())
        }
        viewModel.locationInformation.observe(viewLifecycleOwner){
            Log.d(TAG, "Stop search results $it")
        binding.progressBar.visibility = View.GONE
            if (binding.etSearchLineStops.text.isBlank()) return@observe
            updateStopsResponse(it?.locations ?: emptyList())
        }
        // A non-null error shows its description in a snackbar; loading ends either way.
        viewModel.error.observe(viewLifecycleOwner){
            Log.d(TAG, it.toString())
            it?.let {
                showSnackbar(it.description)
            }
            binding.progressBar.visibility = View.GONE
        }
    }
    private fun setUpRecentLineStopAdapter() {
        binding.apply {
            tvRecent.visibility = View.VISIBLE
            rvLines.adapter = adapterRecentLineStops
        }
    }

    private fun setUpLineStopsAdapter() {
        binding.apply {
            rvLines.layoutManager = GridLayoutManager(requireContext(), 1)
            rvLines.adapter = adapterLineStops
            // The divider is added only when the separator drawable resolves; a null drawable
            // skips it.
            ContextCompat.getDrawable(this@SearchLineStopsFragment.requireContext(), R.drawable.ic_separator)?.let {
                DividerItemDecoration(
                    this@SearchLineStopsFragment.requireContext(), RecyclerView.VERTICAL
                ).apply { setDrawable(it) }
            }?.let {
                rvLines.addItemDecoration(
                   it
                )
            }
        }
    }

    /**
     * Returns to the idle state: empties the results, reloads recents from RecentManager and swaps
     * the recent adapter back in.
     */
    internal fun clearSearchResults() {
        lineStopsList.clear()
        adapterLineStops.notifyDataSetChanged()
        binding.apply {
            tvRecent.visibility = View.VISIBLE
            rvLines.adapter = adapterRecentLineStops
            adapterRecentLineStops.recentList = RecentManager.getRecentListLine()
            adapterRecentLineStops.notifyDataSetChanged()
            rvLines.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
    private fun updateLinesResponse(lines: List<Line>) {
        val parsedStopsToLineStopsModel = lines.map {
            LineStopsModel(
                isLine = true,
                line = it,
            )
        }
        // A line equal to an entry already listed is not added again.
        parsedStopsToLineStopsModel.forEach {
            if (!lineStopsList.contains(it))
            lineStopsList.add(it)
        }
        adapterLineStops.notifyDataSetChanged()
        binding.apply {
            tvRecent.visibility = View.GONE
            rvLines.adapter = adapterLineStops
            rvLines.visibility = View.VISIBLE
        }
    }

    private fun updateStopsResponse(stops: List<Location>) {
        val parsedStopsToLineStopsModel = stops.map {
            LineStopsModel(
                isLine = false,
                    stop = it
            )
        }
        // Stops are appended after the lines already listed, since both queries fill the same
        // list.
        parsedStopsToLineStopsModel.forEach {
            lineStopsList.add(it)
        }
        adapterLineStops.notifyDataSetChanged()
        binding.apply {
            rvLines.visibility = View.VISIBLE
            rvLines.adapter = adapterLineStops
            tvRecent.visibility = View.GONE
        }
    }

    private fun setRecentList(){
        recentList = RecentManager.getRecentListLine()
    }

    // Lines open their stop list, stops are stored as favorites
    private fun onLineStopsClick(lineStopsModel: LineStopsModel){
        // A null isLine fails this check, so the entry is handled as a stop.
        if(lineStopsModel.isLine == true) {
            onLineSelected(lineStopsModel)
        }else{
            onStopSelected(lineStopsModel)
        }
    }

    private fun onLineSelected(line: LineStopsModel){
        val lineEt = binding.etSearchLineStops
        lineEt.hideKeyboard()
        RecentManager.addRecentToListLine(line, "LosannaAPPTL_RECENT_LINE")
        // The cast throws if the entry holds no Line.
        val action = SearchLineStopsFragmentDirections.actionSearchLineStopsFragmentToSearchStopsByLineFragment(line.line as Line)
        safeNavigate(action)
    }

    private fun onStopSelected(recentLineStops: LineStopsModel){
        binding.etSearchLineStops.hideKeyboard()
        RecentManager.addRecentToListLine(recentLineStops, "LosannaAPPTL_RECENT_LINE")
        // The favorite is always of type STOP; stopFavorite is set only when the stop, its
        // locationName and its stopPlaceRef are all non-null.
        FavoritesManager.addFavorite(
            FavoriteEntity(
                (FavoriteType.STOP),
                stopFavorite = if (recentLineStops.stop?.locationName != null && recentLineStops.stop!!.stopPlace?.stopPlaceRef != null && recentLineStops.stop != null )
                    StopFavorite(
                        recentLineStops.stop!!.locationName!!,
                        recentLineStops.stop!!.stopPlace!!.stopPlaceRef!!,
                        recentLineStops.stop!!)
                else null
            )
        )
        // The FavoritesManager flag chooses between opening favorites and going back.
        if (FavoritesManager.isNavigationToFragmentFavAfterAddedNewFav){
            val action = SearchLineStopsFragmentDirections.actionSearchLineStopsFragmentToFavFragment()
            safeNavigate(action)
        }
        else {
            goBack()
        }

    }

}
