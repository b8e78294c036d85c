/*
 * Lets the user pick a trip origin and destination and save the pair as a trip favorite. Tapping
 * either label opens a SearchLocationFragment modal. The labels and the save button follow the
 * origin and destination LiveData of the activity-scoped SharedViewModel through observers. The
 * swap button exchanges the two LiveData objects and re-attaches the observers. Saving and the
 * back button both clear the labels and call onCleared on the view model before leaving.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.databinding.FragmentSearchOdBinding
import com.android.losanna.model.LocationResult
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.TripFavorite
import com.android.losanna.ui.itinerary.LocationSearchType
import com.android.losanna.ui.view_models.SharedViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSnackbar

class SearchODFragment : Fragment() {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * origin and destination.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Inflated once per fragment instance; onCreateView returns this same root every time it runs.
     */
    private val binding by lazy { FragmentSearchOdBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setupObservers in onViewCreated, so the observers first see whatever state
        // this call leaves.
        sharedViewModel.onCleared()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        setupView()
        setupObservers()
    }

    private fun setupView() {
        Log.d(TAG, "SetupView")

        binding.tvToClick.setOnClickListener {
            // The label's current text is passed as the starting query, with DESTINATION marking
            // which end is being chosen.
            val modal = SearchLocationFragment.newInstance(
                binding.tvToClick.text.toString(),
                LocationSearchType.DESTINATION,
                travelPlanner = false
            )
            modal.show(parentFragmentManager, "SearchLocationFragment")
        }

        binding.tvFromClick.setOnClickListener {
            val modal = SearchLocationFragment.newInstance(
                binding.tvFromClick.text.toString(),
                LocationSearchType.ORIGIN,
                travelPlanner = false
            )
            modal.show(parentFragmentManager, "SearchLocationFragment")
        }

        binding.ibBack.setOnClickListener {
            binding.tvFromClick.text = null
            binding.tvToClick.text = null
            // Labels and shared state are cleared before popping, so nothing from this search
            // remains in the shared view model.
            sharedViewModel.onCleared()
            findNavController().popBackStack()
        }

        binding.ibChange.setOnClickListener {
            val temp = binding.tvToClick.text.toString()
            binding.tvToClick.text = binding.tvFromClick.text.toString()
            binding.tvFromClick.text = temp

            // swaps the LiveData instances themselves, not their values
            val tempLocation = sharedViewModel.destination
            // Only the view model's references are exchanged; the observers registered earlier
            // stay attached to the same objects they watched before.
            sharedViewModel.destination = sharedViewModel.origin
            sharedViewModel.origin = tempLocation
            // Rebind the observers so each label follows the LiveData it now represents.
            sharedViewModel.origin.removeObservers(viewLifecycleOwner)
            // Both objects lose their old observers before setupObservers adds new ones; otherwise
            // each object would update both labels.
            sharedViewModel.destination.removeObservers(viewLifecycleOwner)
            setupObservers()
        }

        binding.btnSave.setOnClickListener {
            saveOD()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    private fun enablingButton() {
        val isFromClickNotEmpty = binding.tvFromClick.text.toString().isNotEmpty()
        val isToClickNotEmpty = binding.tvToClick.text.toString().isNotEmpty()
        // Only origin's value is checked here; saveOD also checks destination and shows the
        // snackbar if it is null.
        val isOriginNotNull = sharedViewModel.origin.value != null

        if (isFromClickNotEmpty && isToClickNotEmpty && isOriginNotNull) {
            binding.btnSave.visibility = View.VISIBLE
        } else {
            binding.btnSave.visibility = View.GONE
        }
    }

    private fun saveOD() {
        val fromLocation: LocationResult? = sharedViewModel.origin.value
        val toLocation: LocationResult? = sharedViewModel.destination.value
        if (fromLocation !== null && toLocation !== null) {
            FavoritesManager.addFavorite(FavoriteEntity(FavoriteType.TRIP, tripFavorite = TripFavorite(fromLocation, toLocation)))
            binding.tvFromClick.text = null
            binding.tvToClick.text = null
            sharedViewModel.onCleared()
            // This flag chooses between opening the favorites screen and simply going back.
            if (FavoritesManager.isNavigationToFragmentFavAfterAddedNewFav) {
                val action = SearchODFragmentDirections.actionSearchODFragmentToFavFragment()
                safeNavigate(action)
            }
            else
                goBack()
        } else {
            showSnackbar("Error saving trip")
        }
    }

        private fun setupObservers() {
            // Observers are tied to the view lifecycle and stop when the view is destroyed; a null
            // location clears the label text.
            sharedViewModel.origin.observe(viewLifecycleOwner) { location ->
                binding.tvFromClick.text = location?.locationName
                // Runs after every change, so the save button appears only when both labels have
                // text and origin has a value.
                enablingButton()
            }

            sharedViewModel.destination.observe(viewLifecycleOwner) { location ->
                binding.tvToClick.text = location?.locationName
                enablingButton()
            }
        }

    companion object {
        const val TAG = "SearchODFragment"
    }
}
