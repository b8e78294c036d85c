/*
 * Lets the user edit itinerary search filters (transport-mode switches and a fastest or
 * least-changes choice) and returns to the previous screen. The fragment copies the
 * activity-scoped view model's saved filters into the local working object `filtersSwitches`.
 * Every switch or radio change updates that object, then fades the apply button in or out. The
 * button is hidden when the object equals (by `==`) the saved filters, or a default `FiltersData`
 * when none are saved. Applying stores the object in the view model, logs analytics and pops back
 * with "noChangeFilter" false; closing pops back with it true.
 */
package com.android.losanna.ui.favorites

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.databinding.FragmentFiltersBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.model.FiltersData
import com.android.losanna.ui.view_models.FiltersViewModel

class FiltersFragment : Fragment() {

    /**
     * Set only by the reset link; read in filtersAnalytics to log the reset event again on apply.
     */
    private var filtersHasBeenReset = false

    /**
     * Lazy inflation from the fragment's own layoutInflater lets setUpView in onCreate use the
     * views before onCreateView, which then returns this same root.
     */
    private val binding by lazy { FragmentFiltersBinding.inflate(layoutInflater) }

    // 0 hides the apply button once its animation ends, 1 shows it
    private var way = -1

    /**
     * Working copy edited by the listeners; it holds defaults until setUpView copies in the saved
     * state.
     */
    private var filtersSwitches = FiltersData()

    private val filtersViewModel: FiltersViewModel by activityViewModels()

    /**
     * Values stored in `FiltersData.radio`; null means neither radio button is selected.
     */
    companion object {
        const val FASTEST = 0
        const val LEAST_CHANGES = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView; it works only because the binding inflates lazily.
        setUpView()
    }


    private fun setUpView() {
        with(binding) {
            if (filtersViewModel.filtersState != null) {
                filtersViewModel.filtersState?.apply {
                    // A new instance is built so that edits here do not touch the view model's
                    // object until apply assigns it.
                    filtersSwitches = FiltersData(this.radio, this.bus, this.train,
                        this.metro, this.tram, this.boat, this.others
                    )
                    // The change listeners are attached further down, so these assignments do not
                    // call checkFilters.
                    filtersBusSwitch.isChecked = filtersSwitches.bus
                    filtersMetroSwitch.isChecked = filtersSwitches.metro
                    filtersTrainSwitch.isChecked = filtersSwitches.train
                    filtersTramSwitch.isChecked = filtersSwitches.tram
                    filtersBoatSwitch.isChecked = filtersSwitches.boat
                    filtersOthersSwitch.isChecked = filtersSwitches.others
                    when (filtersSwitches.radio) {
                        FASTEST -> {
                            filtersRadioGroup.check(filtersFastestRadioButton.id)
                        }
                        LEAST_CHANGES -> {
                            filtersRadioGroup.check(filtersLeastChangesRadioButton.id)
                        }
                        else -> {
                            filtersRadioGroup.clearCheck()
                        }
                    }
                }
            }
            // Starts hidden; checkFilters then starts the first fade, and `way` decides the
            // visibility once that animation ends.
            filtersApplicateFiltersButton.visibility = View.GONE
            checkFilters()

            filtersBtnCloseFilters.setOnClickListener {
                // Tells the previous destination that the filters did not change.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("noChangeFilter", true)
                findNavController().popBackStack()
            }

            filtersResetTextFilters.setOnClickListener {
                // By the time this runs, the listeners below are attached. Each assignment that
                // changes a switch updates `filtersSwitches` and calls checkFilters. The
                // `clearCheck` briefly sets radio to null before fastest is checked.
                filtersHasBeenReset = true
                filtersBusSwitch.isChecked = true
                filtersMetroSwitch.isChecked = true
                filtersTrainSwitch.isChecked = true
                filtersTramSwitch.isChecked = true
                filtersBoatSwitch.isChecked = true
                filtersOthersSwitch.isChecked = true
                filtersRadioGroup.clearCheck()
                filtersFastestRadioButton.isChecked = true
                checkFilters()
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_REINITIALIZESFILTERS_ITINERARYSEARCH)
            }

            // Each switch listener mirrors its state into the working copy and re-evaluates the
            // apply button, and the five below do the same.
            filtersBusSwitch.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.bus = isChecked
                checkFilters()
            }

            filtersMetroSwitch.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.metro = isChecked
                checkFilters()
            }

            filtersTramSwitch.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.tram = isChecked
                checkFilters()
            }

            filtersTrainSwitch.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.train = isChecked
                checkFilters()
            }

            filtersBoatSwitch.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.boat = isChecked
                checkFilters()
            }

            filtersOthersSwitch.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.others = isChecked
                checkFilters()
            }

            // The group listener is attached only below, so this selection does not write
            // `filtersSwitches.radio`; a null radio stays null while fastest shows as checked.
            when (filtersSwitches.radio) {
                FASTEST -> {
                    filtersFastestRadioButton.isChecked = true
                }
                LEAST_CHANGES -> {
                    filtersLeastChangesRadioButton.isChecked = true
                }
                else -> {
                    filtersFastestRadioButton.isChecked = true
                }
            }

            filtersRadioGroup.setOnCheckedChangeListener { group, _ ->
                val radioSelected = group.checkedRadioButtonId
                when (radioSelected) {
                    filtersFastestRadioButton.id -> {
                        filtersSwitches.radio = FASTEST
                    }
                    filtersLeastChangesRadioButton.id -> {
                        filtersSwitches.radio = LEAST_CHANGES
                    }
                    else -> {
                        filtersSwitches.radio = null
                    }
                }
                checkFilters()
            }

            filtersApplicateFiltersButton.setOnClickListener {
                // Stores the working instance itself, not a copy.
                filtersViewModel.filtersState = filtersSwitches
                filtersAnalytics()
                findNavController().previousBackStackEntry?.savedStateHandle?.set("noChangeFilter", false)
                findNavController().popBackStack()
            }
        }
    }

    private fun checkFilters() {
        // The listener is installed before setAlpha starts the fade, so the end callback applies
        // the `way` that setAlpha chose.
        setAnimation()
        setAlpha()
    }

    private fun setAnimation() {
        with(binding.filtersApplicateFiltersButton) {
            // `animate()` returns the view's one animator, so each call replaces the previously
            // set listener.
            animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                override fun onAnimationEnd(p0: Animator) {
                    // Any other value, such as the initial -1, leaves visibility unchanged.
                    when (way) {
                        0 -> visibility = View.GONE
                        1 -> visibility = View.VISIBLE
                    }
                }

                // A cancelled fade settles visibility the same way, using whatever `way` currently
                // holds.
                override fun onAnimationCancel(p0: Animator) {
                    when (way) {
                        0 -> visibility = View.GONE
                        1 -> visibility = View.VISIBLE
                    }
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
        }
    }

    private fun setAlpha() {
        with(binding.filtersApplicateFiltersButton) {
            if (filtersViewModel.filtersState != null) {
                filtersViewModel.filtersState?.let {
                    // Example: the saved state has bus on and the user turns bus off. The objects
                    // differ, so `way` is 1 and the button fades to alpha 1 and ends VISIBLE.
                    // Turning bus back on makes them equal again, so it fades to 0 over 100 ms and
                    // ends GONE.
                    if (it == filtersSwitches) {
                        way = 0
                        animate().alpha(0f).setDuration(100L)
                    } else {
                        way = 1
                        animate().alpha(1f)
                    }
                }
            } else {
                // With nothing saved yet, a default `FiltersData` is the baseline, so the button
                // appears only after the user moves away from the defaults.
                if (FiltersData() == filtersSwitches) {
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
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_APPLIQUERFILTRES_ITINERARYSEARCH)
        // The reset click already logged this event once, so a reset followed by apply logs it
        // twice.
        if (filtersHasBeenReset) getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_REINITIALIZESFILTERS_ITINERARYSEARCH)
        with(binding) {
            // Reads the switch views rather than the working copy and logs one event for each
            // enabled transport mode.
            if (filtersBusSwitch.isChecked) getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_BUS)
            if (filtersMetroSwitch.isChecked) getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_METRO)
            if (filtersTrainSwitch.isChecked) getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_TRAIN)
            if (filtersTramSwitch.isChecked) getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_TRAM)
            if (filtersBoatSwitch.isChecked) getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_BOAT)
            if (filtersOthersSwitch.isChecked) getAnalytics()?.logEvent(FirebaseAnalytics.Event.ITINERARY_FILTER_TYPE_OTHERS)
        }
    }
}
