/*
 * Shows, in a bottom sheet, the lines serving one stop, grouped by transport mode. On view
 * creation it starts a shimmer placeholder, binds an adapter to the shared map, asks the view
 * model for the stop's lines, then observes the view model's results and errors. The adapter holds
 * the same map instance that the observer clears and refills, so new data appears only after
 * notifyDataSetChanged. Either a result or an error hides the shimmer.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.R
import com.android.losanna.databinding.BottomSheetStopLinesBinding
import com.android.losanna.model.lines.LinesOnStop
import com.android.losanna.model.lines.LinesOnStopResp
import com.android.losanna.networking.error.TplError
import com.android.losanna.ui.favorites.adapters.ServicesInStopAdapter
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.showSnackbar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Every parameter has a default, so the no-arg constructor works; with a null viewModel nothing is
 * fetched or observed and the shimmer keeps running.
 */
class BottomSheetStopLines(
    private val args: FavoriteStopDetailsFragmentArgs? = null,
    private val serviceInStopList: MutableMap<String, List<LinesOnStop>> = mutableMapOf(),
    private val viewModel: ParentViewModel? = null,
) : BottomSheetDialogFragment() {
    private val binding: BottomSheetStopLinesBinding by lazy {
        BottomSheetStopLinesBinding.inflate(layoutInflater)
    }
    private lateinit var adapterServicesInStop: ServicesInStopAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, process restore) without what its caller gave it: it
        // closes, and the user opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startShimmer()
        setUpView()
        setUpObserver()

    }

    private fun setUpView() {
        with(binding) {
            // The adapter keeps this map by reference, which is why linesOnStopObserver mutates it
            // in place rather than replacing it.
            adapterServicesInStop = ServicesInStopAdapter(serviceInStopList)
            tvServicesInStop.text =
                "${context?.getString(R.string.TABLEAU_DETAIL_DEPARTURES_LINES_RECAP_LABEL)} ${args?.stopName}"
            with(rvServicesInStop) {
                layoutManager = GridLayoutManager(context, 1)
                adapter = adapterServicesInStop
            }
            // The request goes out before setUpObserver attaches observers; LiveData still hands
            // the latest value to an observer when it starts observing.
            args?.let { viewModel?.getLinesOnStop(it.stopPlaceRef) }

        }
    }

    private fun startShimmer() {
        binding.shimmerServicesInStop.startShimmer()
        with(binding) {
            shimmerServicesInStop.visibility = View.VISIBLE
        }
    }

    private fun stopShimmer() {
        binding.shimmerServicesInStop.stopShimmer()
        with(binding) {
            shimmerServicesInStop.visibility = View.GONE
        }
    }

    private fun setUpObserver() {
        viewModel?.run {
            linesOnStop.observe(this@BottomSheetStopLines) { linesOnStopObserver(it!!) }
            error.observe(this@BottomSheetStopLines, ::errorObserver)
        }
    }

    private fun linesOnStopObserver(linesOnStopResp: LinesOnStopResp) {
        with(binding){
        serviceInStopList.clear()
        // Keys keep first-seen order, e.g. modes bus, metro, bus give "bus" with two lines, then
        // "metro" with one.
        val linesOnStops = linesOnStopResp.linesOnStop.groupBy { it.mode!! }
        serviceInStopList.putAll(linesOnStops)
        adapterServicesInStop.notifyDataSetChanged()
        rvServicesInStop.isVisible = true
        shimmerServicesInStop.stopShimmer()
        shimmerServicesInStop.isVisible = false
    } }


    /**
     * A null error shows no snackbar but still hides the shimmer.
     */
    fun errorObserver(tplError: TplError?) {
        tplError?.let { showSnackbar(this@BottomSheetStopLines, tplError.description) }
        stopShimmer()

    }

}
