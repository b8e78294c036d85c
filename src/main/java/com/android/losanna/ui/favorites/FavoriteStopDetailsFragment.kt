/*
 * Shows the departures of a favorite stop by creating a FavoritesBaseStopDetails helper in
 * onViewCreated and delegating view setup, observer callbacks and next-stop updates to it. Each
 * onResume re-registers observers on the view model and posts the helper's update runnable to its
 * handler. onStop removes that runnable. The helper is lateinit, so onViewCreated must run before
 * onResume or onStop touch it.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.losanna.databinding.FragmentFavoriteStopDetailsBinding
import com.android.losanna.ui.favorites.adapters.StopDetailsDeparturesAdapter
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.showSnackbar

open class FavoriteStopDetailsFragment : Fragment(), StopDetailsDeparturesAdapter.OnDepartureClickListener {

    private lateinit var baseFragment: FavoritesBaseStopDetails

    /**
     * Inflated lazily from the fragment's own inflater, so onCreateView and the helper share the
     * same binding instance.
     */
    private val binding by lazy { FragmentFavoriteStopDetailsBinding.inflate(layoutInflater) }
    private val viewModel: ParentViewModel by viewModels()

    private val args: FavoriteStopDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseFragment = FavoritesBaseStopDetails(
            binding = binding,
            viewModel = viewModel,
            args = args,
            context = context,
            controller = findNavController(),
            fragmentOrigin = this
        )
        baseFragment.setUpView()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the runnable posted in setupObservers, so no update stays queued after the
        // fragment stops.
        baseFragment.mainHandler.removeCallbacks(baseFragment.getUpdateNextStops())
    }

    private fun setupObservers() {
        // Clearing old observers first stops repeated onResume calls from stacking duplicate
        // observers on the same owner.
        viewModel.stopEvents.removeObservers(this)
        viewModel.error.removeObservers(this)
        viewModel.stopEvents.observe(this) {
            // Null emissions are ignored.
            it?.let { baseFragment.stopEventsObserver(it) }
        }
        viewModel.error.observe(this) {e ->
            baseFragment.errorObserver(e)
        }
        baseFragment.mainHandler.post(baseFragment.getUpdateNextStops())
    }

    /**
     * Departure clicks have no effect on this screen.
     */
    override fun onDepartureClick(position: Int) {
    }

    override fun showSnackbar(description: String) {
        showSnackbar(this, description)
    }
}
