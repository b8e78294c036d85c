/*
 * Lets the user toggle six transport-type switches for the map and apply them to an
 * activity-scoped MapFiltersViewModel that other screens can share. On creation, any saved state
 * from the view model is copied into a local MapFiltersData and shown on the switches. Each switch
 * change updates that copy and calls checkFilters, which fades the apply button out when the copy
 * matches the saved state and in when it differs. When nothing is saved, a default MapFiltersData
 * is the baseline. Applying logs analytics, writes the copy back to the view model and pops the
 * back stack; closing pops without saving.
 */
package com.android.losanna.ui.maps

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.databinding.FragmentFiltersMapBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.MapFiltersData
import com.android.losanna.ui.view_models.MapFiltersViewModel

class MapFiltersFragment : Fragment() {

    /**
     * Lazy, so setUpView can reach the views in onCreate before onCreateView returns the same
     * root.
     */
    private val binding by lazy {
        FragmentFiltersMapBinding.inflate(layoutInflater)
    }

    private val mapFiltersViewModel: MapFiltersViewModel by activityViewModels()

    /**
     * Working copy edited by the switches; it reaches the view model only when apply is pressed.
     */
    private var mapFiltersSwitches = MapFiltersData()
    // Target visibility of the apply button once its animation ends: 0 hidden, 1 visible
    private var way = -1
    /**
     * Set by the reset text and read only by filtersAnalytics; nothing in this fragment clears it.
     */
    private var filtersHasBeenReset = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpView()
    }

    private fun setUpView() {
        mapFiltersViewModel.run {
            mapFiltersState?.let {
                // A new object rather than the saved one, so switch edits never mutate the view
                // model's state and the comparison in checkFilters still has an untouched
                // baseline.
                mapFiltersSwitches = MapFiltersData(
                    bus = it.bus,
                    metro = it.metro,
                    train = it.train,
                    tram = it.tram,
                    boat = it.boat,
                    others = it.others
                )

                binding.run {
                    // These run before the listeners below are attached, so restoring the switches
                    // neither edits the copy nor calls checkFilters.
                    busSwitch.isChecked = mapFiltersSwitches.bus
                    metroSwitch.isChecked = mapFiltersSwitches.metro
                    trainSwitch.isChecked = mapFiltersSwitches.train
                    tramSwitch.isChecked = mapFiltersSwitches.tram
                    boatSwitch.isChecked = mapFiltersSwitches.boat
                    othersSwitch.isChecked = mapFiltersSwitches.others
                }
            }
        }
        // The button starts gone and only becomes VISIBLE when an animation started by
        // checkFilters ends or is cancelled with way set to 1.
        binding.applicateFiltersButton.visibility = View.GONE
        checkFilters()

        binding.btnCloseFilters.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.resetTextFilters.setOnClickListener {
            filtersHasBeenReset = true
            binding.run {
                // Setting isChecked fires a switch's listener only when its value changes, so each
                // switch that was off updates the copy and reruns checkFilters.
                busSwitch.isChecked = true
                metroSwitch.isChecked = true
                trainSwitch.isChecked = true
                tramSwitch.isChecked = true
                boatSwitch.isChecked = true
                othersSwitch.isChecked = true
            }
        }

        binding.busSwitch.setOnCheckedChangeListener { _, bool ->
            mapFiltersSwitches.bus = bool
            checkFilters()
        }
        binding.metroSwitch.setOnCheckedChangeListener { _, bool ->
            mapFiltersSwitches.metro = bool
            checkFilters()
        }
        binding.tramSwitch.setOnCheckedChangeListener { _, bool ->
            mapFiltersSwitches.tram = bool
            checkFilters()
        }
        binding.trainSwitch.setOnCheckedChangeListener { _, bool ->
            mapFiltersSwitches.train = bool
            checkFilters()
        }
        binding.boatSwitch.setOnCheckedChangeListener { _, bool ->
            mapFiltersSwitches.boat = bool
            checkFilters()
        }
        binding.othersSwitch.setOnCheckedChangeListener { _, bool ->
            mapFiltersSwitches.others = bool
            checkFilters()
        }

        // Stores the working copy object itself, so later edits to mapFiltersSwitches would also
        // change the view model's state.
        binding.applicateFiltersButton.setOnClickListener {
            filtersAnalytics()
            mapFiltersViewModel.mapFiltersState = mapFiltersSwitches
            findNavController().popBackStack()
        }
    }

    private fun checkFilters() {
        binding.applicateFiltersButton.run {
            // Cancel is handled like end, and way is read when the callback runs, so the
            // visibility follows the latest target rather than the one set when that fade began.
            animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    when (way) {
                        0 -> binding.applicateFiltersButton.visibility = View.GONE
                        1 -> binding.applicateFiltersButton.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationCancel(p0: Animator) {
                    when (way) {
                        0 -> binding.applicateFiltersButton.visibility = View.GONE
                        1 -> binding.applicateFiltersButton.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationRepeat(p0: Animator) {}
            })
            // Example: saved bus on, metro off. Turning metro on makes the copy differ, so way
            // becomes 1 and the button fades in. Turning it off again restores equality, so way
            // becomes 0 and the button fades out over 100 ms.
            mapFiltersViewModel.mapFiltersState?.let {
                if (it == mapFiltersSwitches) {
                    way = 0
                    animate().alpha(0f).setDuration(100L)
                } else {
                    way = 1
                    animate().alpha(1f)
                }
            } ?: run {
                // With no saved state, the button appears only once the switches differ from a
                // default MapFiltersData.
                if (MapFiltersData() == mapFiltersSwitches) {
                    way = 0
                    animate().alpha(0f).setDuration(100L)
                } else {
                    way = 1
                    animate().alpha(1f)
                }
            }
        }
    }

    private fun filtersAnalytics() {
        // Logs the apply click, then the reset event if reset was pressed at any point, then one
        // event for each switch that is on at apply time.
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_APPLIQUERFILTRES_ITINERARYSEARCH)
        if (filtersHasBeenReset)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_REINITIALIZESFILTERS_ITINERARYSEARCH)
        if (binding.busSwitch.isChecked)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_BUS)
        if (binding.metroSwitch.isChecked)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_METRO)
        if (binding.trainSwitch.isChecked)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_TRAIN)
        if (binding.tramSwitch.isChecked)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_TRAM)
        if (binding.boatSwitch.isChecked)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_BOAT)
        if (binding.othersSwitch.isChecked)
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_OTHERS)
    }
}
