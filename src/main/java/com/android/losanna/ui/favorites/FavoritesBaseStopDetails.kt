/*
 * Runs the stop-details screen for the fragment that owns it. setUpView wires the list, the
 * buttons and the favorite checkbox. After that, the owner passes view-model results to
 * stopEventsObserver and errorObserver. A self-reposting runnable, reached through
 * getUpdateNextStops, asks for departures again every UPDATE_RATE milliseconds on the main looper;
 * starting and stopping it is up to the caller. Tapping a departure builds a LineFavorite and
 * navigates along the route that matches the class of the origin fragment.
 */
package com.android.losanna.ui.favorites

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.databinding.FragmentFavoriteStopDetailsBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.lines.LinesOnStop
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.networking.error.TplError
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.storing.data.StopFavorite
import com.android.losanna.ui.favorites.adapters.StopDetailsDeparturesAdapter
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.goBack

/**
 * Acts as the departures adapter's click listener, so onDepartureClick and showSnackbar are called
 * back from the adapter.
 */
open class FavoritesBaseStopDetails(
    private val binding: FragmentFavoriteStopDetailsBinding,
    private val viewModel: ParentViewModel,
    private val args: FavoriteStopDetailsFragmentArgs,
    private val context: Context?,
    private val controller: NavController,
    private val fragmentOrigin: Fragment
) : StopDetailsDeparturesAdapter.OnDepartureClickListener {

    /**
     * Assigned only in setUpView, so calling stopEventsObserver before setUpView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapterStopEvent: StopDetailsDeparturesAdapter
    /**
     * Becomes true once the user asks for more results, which keeps the button hidden on later
     * 10-item refreshes; errorObserver resets it when that larger load fails.
     */
    private var checkAfficherPlus = false
    /**
     * The same list object is handed to the adapter, so refreshes clear and refill it in place
     * instead of replacing it.
     */
    private var stopEventList: MutableList<StopEvent?> = mutableListOf()
    /**
     * Passed to the lines bottom sheet; nothing in this class fills it.
     */
    private var serviceInStopList: MutableMap<String, List<LinesOnStop>> = mutableMapOf()

    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each request, so once started it repeats until it is removed from
     * mainHandler.
     */
    private val updateNextStops: Runnable = object : Runnable {
        override fun run() {
            // Reads currentMaxResultStopDetail on every run, so after the "more" button sets it to
            // 20, periodic refreshes also request 20 results.
            viewModel.getNextStops(
                args.stopPlaceRef,
                viewModel.currentMaxResultStopDetail.toByte()
            )
            mainHandler.postDelayed(this, UPDATE_RATE)
        }
    }

    fun setUpView() {
        // The !! throws if context is null, so this must run while the fragment is attached.
        adapterStopEvent =
            context?.let {
                StopDetailsDeparturesAdapter(
                    stopEventList,
                    this,
                    it
                )
            }!!
        binding.btnBackStopFavorite.setOnClickListener {
            goBack(fragmentOrigin)
        }
        startShimmer()
        binding.tvStopName.text = args.stopName
        binding.rvStopFavoriteDepartures.apply {
            // A span count of 1 makes the grid behave as a single-column list.
            val llm = GridLayoutManager(context, 1)
            layoutManager = llm
            adapter = adapterStopEvent
        }
        binding.btnStopLines.setOnClickListener {
            BottomSheetStopLines(
                args,
                serviceInStopList,
                viewModel
            ).show(
                fragmentOrigin.parentFragmentManager,
                BottomSheetStopLines::class.java.simpleName
            )
        }
        binding.btnAfficherPlus.setOnClickListener {
            viewModel.currentMaxResultStopDetail = 20
            checkAfficherPlus = true
            binding.btnAfficherPlus.visibility = GONE
            // A visible pbLoading marks a load-more in flight; errorObserver relies on this to
            // tell that case from an ordinary refresh.
            binding.pbLoading.visibility = VISIBLE
            viewModel.getNextStops(
                args.stopPlaceRef,
                viewModel.currentMaxResultStopDetail.toByte()
            )
        }
        checkStopFavoriteHeart()
    }

    private fun startShimmer() {
        binding.btnAfficherPlus.visibility = GONE
        binding.shimmerTransportationItemViewContainer.startShimmer()
        binding.shimmerTransportationItemViewContainer.visibility = VISIBLE
    }

    private fun stopShimmer() {
        binding.shimmerTransportationItemViewContainer.stopShimmer()
        binding.shimmerTransportationItemViewContainer.visibility = GONE
    }

    private fun checkStopFavoriteHeart() {
        val favoriteEntity =
            args.stopName?.let { FavoritesManager.getStopFavorite(it, args.stopPlaceRef) }
        if (favoriteEntity != null) {
            binding.btnFavorite.isChecked = true
            binding.btnFavorite.visibility = VISIBLE
            // The listener is attached after isChecked is set, so setting the initial state does
            // not add or remove anything.
            handleFavoriteButton(binding.btnFavorite, favoriteEntity)
        } else {
            binding.btnFavorite.isChecked = false
            binding.btnFavorite.visibility = VISIBLE
            handleFavoriteButton(
                binding.btnFavorite,
                FavoriteEntity(
                    FavoriteType.STOP,
                    stopFavorite = args.stopName?.let {
                        StopFavorite(
                            it,
                            args.stopPlaceRef,
                            args.stop
                        )
                    })
            )
        }
    }

    private fun handleFavoriteButton(
        btnFavorite: CheckBox,
        favoriteEntity: FavoriteEntity?
    ) {
        btnFavorite.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (FavoritesManager.canUserAddFavorite()) {
                    favoriteEntity?.let {
                        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_ICON_HEART_LINE_AT_STOP_DETAILS)
                        FavoritesManager.addFavorite(it)
                    }
                } else {
                    // Reverts the box because the favorite limit refused the add, then opens the
                    // limit-exceeded sheet.
                    btnFavorite.isChecked = false
                    // The class simple name decides which generated Directions class, and so which
                    // navigation graph action, is used.
                    if (fragmentOrigin.javaClass.simpleName == FavoriteStopDetailsFragment::class.java.simpleName) {
                        controller.navigate(
                            FavoriteStopDetailsFragmentDirections.actionFavoriteStopDetailsFragmentToFavoritesExceedBottomSheet()
                        )
                    } else {
                        controller.navigate(
                            FavoriteStopDetailsFragmentHorairesDirections.actionFavoriteStopDetailsFragmentToFavoritesExceedBottomSheet()
                        )
                    }
                }
            } else {
                favoriteEntity?.let {
                    FavoritesManager.removeFavorite(
                        it
                    )
                }
            }
        }
    }

    fun stopEventsObserver(stopEvents: StopEvents) {
        stopEventList.clear()
        val list = stopEvents.stopEvents
        if (list != null) {
            stopEventList.addAll(list)
            // Exactly 10 results is taken as a sign that more may exist. For example, 10 results
            // shows the button unless the user already expanded the list, while 7 results leaves
            // it hidden.
            if (list.size == 10) {
                if (!checkAfficherPlus) {
                    binding.btnAfficherPlus.visibility = VISIBLE
                }
            }
        }
        // Clears every loading indicator whether the list is empty or full, so a null result still
        // ends the shimmer.
        binding.pbLoading.visibility = GONE
        adapterStopEvent.notifyDataSetChanged()
        binding.rvStopFavoriteDepartures.visibility = VISIBLE
        binding.shimmerTransportationItemViewContainer.stopShimmer()
        binding.shimmerTransportationItemViewContainer.visibility = GONE
    }

    fun errorObserver(tplError: TplError?) {
        tplError?.let {
            showSnackbar(
                it.description
            )
        }
        stopShimmer()
        // Only a failed load-more leaves pbLoading visible, so the button is restored and
        // checkAfficherPlus is reset to allow a retry.
        if (binding.pbLoading.visibility == VISIBLE) {
            binding.pbLoading.visibility = GONE
            checkAfficherPlus = false
            binding.btnAfficherPlus.visibility = VISIBLE
        }
    }

    /**
     * Required by the listener interface; errorObserver calls it with the error description, and
     * it does nothing.
     */
    override fun showSnackbar(description: String) {
        // No snackbar is shown here
    }

    override fun onDepartureClick(position: Int) {
        Log.d(TAG, "Picked line ${stopEventList[position]?.service?.service?.publishedLineName}")

        // Asks the view model for line details only when a lineRef exists.
        stopEventList[position]?.service?.service?.lineRef?.let { viewModel.lineInformation(it) }

        // Missing fields become empty strings and missing colors fall back to "#FFFFFF";
        // directionFilter is fixed at -1.
        val favorite = LineFavorite(
            lineRef = stopEventList[position]?.service?.service?.lineRef ?: "",
            directionFilter = -1,
            stopPlaceRef = stopEventList[position]?.thisCall?.stopPlaceRef ?: "",
            lineTextColor = stopEventList[position]?.service?.service?.textColor ?: "#FFFFFF",
            lineColor = stopEventList[position]?.service?.service?.lineColor ?: "#FFFFFF",
            lineNumber = stopEventList[position]?.service?.service?.publishedLineName ?: "",
            lineMode = stopEventList[position]?.service?.service?.mode ?: "",
        )
        // Same class-name check as in handleFavoriteButton: the matching action is chosen and the
        // trip id is passed along, possibly null.
        if (fragmentOrigin.javaClass.simpleName == FavoriteStopDetailsFragment::class.java.simpleName) {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_LINEDETAILT_TIMETABLES)
            controller.navigate(
                FavoriteStopDetailsFragmentDirections.actionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2(
                    favorite,
                    stopEventList[position]?.service?.service?.tripId
                )
            )
        } else {
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_LINEDETAILT_TIMETABLES)
            controller.navigate(
                FavoriteStopDetailsFragmentHorairesDirections.actionFavoriteStopDetailsFragmentToFavoriteLineDetailsFragment2Horaires(
                    favorite,
                    stopEventList[position]?.service?.service?.tripId
                )
            )
        }
    }

    /**
     * The owner posts this runnable on mainHandler to start refreshing and removes it to stop;
     * each post starts another chain of repeats.
     */
    fun getUpdateNextStops(): Runnable {
        return updateNextStops
    }

    companion object {
        /**
         * In milliseconds, so refreshes happen every 20 seconds.
         */
        const val UPDATE_RATE: Long = 20000
        /**
         * Log tag used in onDepartureClick.
         */
        const val TAG = "FavoriteStopDetailsFragment"
    }

}
