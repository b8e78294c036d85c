/*
 * Displays a line's trip details by handing the view work to a LineDetailsBaseFragment. That
 * helper is built from this fragment's binding, arguments, nav controller and activity-scoped view
 * model. It is created in onViewCreated, set up again and re-bound to tripDetails on each resume,
 * and stopped in onStop.
 */
package com.android.losanna.ui.line_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.losanna.databinding.FragmentFavoriteLineDetailsBinding
import com.android.losanna.ui.favorites.view_models.LineDetailViewModel

open class LineDetailsFragment : Fragment() {

    /**
     * Inflated once per fragment instance, so each onCreateView returns the same root view.
     */
    private val binding by lazy {
        FragmentFavoriteLineDetailsBinding.inflate(
            layoutInflater
        )
    }

    private val args: LineDetailsFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so this view model's data outlives this fragment.
     */
    private val lineDetailViewModel: LineDetailViewModel by activityViewModels()

    private lateinit var baseFragment: LineDetailsBaseFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        baseFragment.setUpView()
        lineDetailViewModel.tripDetails.observe(viewLifecycleOwner, baseFragment.observer)
        baseFragment.scrolled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before onResume and onStop, which read this lateinit field and would throw if
        // it were unset.
        baseFragment =
            LineDetailsBaseFragment(this, binding, lineDetailViewModel, context, args, findNavController())
        baseFragment.setUpView()
        lineDetailViewModel.tripDetails.observe(viewLifecycleOwner, baseFragment.observer)
    }

    override fun onStop() {
        super.onStop()
        baseFragment.stop()
    }
}
