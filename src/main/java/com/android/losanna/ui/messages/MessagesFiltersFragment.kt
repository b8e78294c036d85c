/*
 * Shows a screen of switches for filtering messages, bound to the shared MessagesListViewModel of
 * the host activity. Switch states are copied into a local FiltersMessagesData and each toggle
 * updates it and re-checks whether the apply button should show. Closing or applying writes
 * "noChangeFilter" to the previous back stack entry's saved state so that screen can tell whether
 * filters changed. Applying also stores the local copy as the view model's filtersState, and reset
 * writes the defaults straight into the view model.
 */
package com.android.losanna.ui.messages

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.android.losanna.FiltersMessagesData
import com.android.losanna.databinding.FragmentMessagesFiltersBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.ui.messages.view_models.MessagesListViewModel
import com.android.losanna.utils.goBack

/**
 * Manage Filters of Messages
 */
open class MessagesFiltersFragment : Fragment() {

    /**
     * Inflated lazily from the fragment's own layoutInflater, so onCreateView returns this same
     * root on each call.
     */
    private val binding by lazy { FragmentMessagesFiltersBinding.inflate(layoutInflater) }
    private val viewModel: MessagesListViewModel by activityViewModels()
    /**
     * Values the reset link restores, also written into the view model on reset.
     */
    private val defaultFilters = FiltersMessagesData()
    private var tempFilters = defaultFilters.copy()
    /**
     * Working copy that mirrors the switches; listeners mutate its fields and apply hands this
     * instance to the view model.
     */
    private var filtersSwitches = defaultFilters.copy()
    /**
     * Set while reset flips the switches so their listener calls hide the apply button instead of
     * comparing.
     */
    private var filtersHasBeenReset = false

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    private fun setUpView() {
        binding.apply {

            btnCloseMessageFilters.setOnClickListener {
                // true tells the previous screen the filters were left as they were.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("noChangeFilter", true)
                goBack(this@MessagesFiltersFragment)
            }

            /** ----- Managing Switches ------*/

            viewModel.filtersState?.let {
                // Builds a new object so toggles change only this copy, not the view model's
                // state, until apply.
                filtersSwitches = FiltersMessagesData(
                    unread = it.unread,
                    followedLines = it.followedLines,
                    priorityLow = it.priorityLow,
                    priorityMedium = it.priorityMedium,
                    priorityHigh = it.priorityHigh,
                )
                // These run before the listeners below are attached, so they trigger no
                // checkFilters calls.
                scFilterUnread.isChecked = filtersSwitches.unread
                scFilterLinesFollowed.isChecked = filtersSwitches.followedLines
                scPriorityHigh.isChecked = filtersSwitches.priorityHigh
                scPriorityMedium.isChecked = filtersSwitches.priorityMedium
                scPriorityLow.isChecked = filtersSwitches.priorityLow
            }

            btnApplyFilters.visibility = View.INVISIBLE
            // Switches match filtersState here, so this resolves to GONE.
            checkFilters()

            /** ------ Reset filters ----- */
            tvResetFilters.setOnClickListener {
                filtersHasBeenReset = true
                scFilterUnread.isChecked = defaultFilters.unread
                scFilterLinesFollowed.isChecked = defaultFilters.followedLines
                scPriorityHigh.isChecked = defaultFilters.priorityHigh
                scPriorityMedium.isChecked = defaultFilters.priorityMedium
                scPriorityLow.isChecked = defaultFilters.priorityLow
                // Reset takes effect in the view model at once, without pressing apply.
                viewModel.filtersState = defaultFilters
                // The flag is cleared after 100 ms on the main looper, once the listener calls
                // from the assignments above have run.
                Handler().postDelayed({
                    filtersHasBeenReset = false
                }, 100)
            }

            // Each toggle updates the matching field; turning unread on when the state has it off
            // shows the button, turning it back hides it.
            scFilterUnread.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.unread = isChecked
                checkFilters()
            }
            scFilterLinesFollowed.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.followedLines = isChecked
                checkFilters()
            }
            scPriorityHigh.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.priorityHigh = isChecked
                checkFilters()
            }
            scPriorityMedium.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.priorityMedium = isChecked
                checkFilters()
            }
            scPriorityLow.setOnCheckedChangeListener { _, isChecked ->
                filtersSwitches.priorityLow = isChecked
                checkFilters()
            }

            /** ------ Apply the filters and go back -----*/
            btnApplyFilters.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_MESSAGES_FILTERS_APPLY)
                // Logged only if apply is pressed while the reset flag is still set.
                if (filtersHasBeenReset) getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_MESSAGES_FILTERS_REINITIALIZE)
                viewModel.filtersState = filtersSwitches
                findNavController().previousBackStackEntry?.savedStateHandle?.set("noChangeFilter", false)
                findNavController().popBackStack()
            }

        }
    }

    /** Shows the apply button only when the switches differ from the current filters. */
    private fun checkFilters() {
        // During a reset the button is hidden regardless of the switch values.
        if (!filtersHasBeenReset) {
            binding.btnApplyFilters.visibility = if (viewModel.filtersState != null)
                if (viewModel.filtersState!! != filtersSwitches)
                    View.VISIBLE
                else
                    View.GONE
            else {
                // With no stored state, a fresh default instance is the baseline, compared via
                // data class equality.
                if (FiltersMessagesData() != filtersSwitches)
                    View.VISIBLE
                else
                    View.GONE
            }
        } else {
            binding.btnApplyFilters.visibility = View.GONE
        }
    }

}
