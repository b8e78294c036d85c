/*
 * Runs one debounced search on the main thread: it records the typed text on the fragment and
 * restores the recent list when the text is blank. Otherwise it shows the progress bar, empties
 * the results and queries lines, adding a stop-location query from three characters on.
 */
package com.android.losanna.ui.favorites

import android.text.Editable
import android.view.View
import com.android.losanna.databinding.FragmentSearchLineStopsBinding
import com.android.losanna.model.RestrictionTypes

internal class DelayedSearchRunnable(private val editable: Editable?, private val fragment: SearchLineStopsFragment,private val binding: FragmentSearchLineStopsBinding): Runnable {
    override fun run() {
        val text = editable?.toString() ?: ""
        fragment.searchedText = text
        if (text.isBlank()) {
            fragment.clearSearchResults()
            return
        }
        // For example, "M1" queries lines only, while "Ouchy" also queries locations restricted to
        // stops.
        if (text.length < 3) {
            binding.progressBar.visibility = View.VISIBLE
            fragment.lineStopsList.clear()
            fragment.viewModel.getLines(text)

        } else{
            binding.progressBar.visibility = View.VISIBLE
            fragment.lineStopsList.clear()
            fragment.viewModel.getLines(text)
            fragment.viewModel.locationInformation(
                locationName = text,
                restrictionTypes = listOf(RestrictionTypes.Stop)
            )
        }
    }
}
