/*
 * Shows the stop-time screen but hands its work to a StopTimeBaseFragment, which receives this
 * fragment's binding, view models, navigation args and nav controller. onCreate builds that
 * helper, onViewCreated connects LiveData observers to it and sets up its views, and onResume and
 * onStop pass lifecycle events on to it. The class is open so other screens can reuse this flow.
 */
package com.android.losanna.ui.stop_time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.losanna.databinding.FragmentStopTimeBinding
import com.android.losanna.ui.stop_details.StopDetailsViewModel

open class StopTimeFragment : Fragment() {

    /**
     * Inflated lazily and kept for the fragment's whole life, so onCreateView returns the same
     * view each time it runs.
     */
    private val binding by lazy { FragmentStopTimeBinding.inflate(layoutInflater) }

    private val args: StopTimeFragmentArgs by navArgs()
    private val viewModel: StopTimeViewModel by viewModels()
    private val stopDetailsViewModel by activityViewModels<StopDetailsViewModel>()

    /**
     * Assigned in onCreate, so it must exist before onViewCreated and the later lifecycle methods
     * use it.
     */
    private lateinit var baseFragment: StopTimeBaseFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stopDetailsViewModel.setOriginFragment("StopTimeFragment")

        setUpObserver()
        baseFragment.setUpTripleSelectionLayout()
        baseFragment.setUpView()
    }

    private fun setUpObserver() {
        // A null emission would throw on the non-null assertion.
        viewModel.stopEventsOneHour.observe(viewLifecycleOwner) { stopEvents ->
            baseFragment.stopEventsOneHourObserver(stopEvents!!)
        }
        viewModel.stopEvents.observe(viewLifecycleOwner) { stopEvents ->
            baseFragment.stopEventsObserver(stopEvents!!)
        }
    }

    override fun onStop() {
        super.onStop()
        baseFragment.stop()
    }

    override fun onResume() {
        super.onResume()
        baseFragment.resume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseFragment = StopTimeBaseFragment(
            this, context, stopDetailsViewModel, viewModel, args, binding, findNavController()
        )
        baseFragment.create()
    }
}
