/*
 * Hands the stop-time screen's work to a StopTimeBaseFragmentNew helper, built in onCreate from
 * the navigation args, this fragment's StopTimeViewModel, the activity-shared
 * StopDetailsViewModel, the binding and the nav controller. Lifecycle callbacks then forward to it
 * in order: create, setUpView once the observer is registered, then resume and stop.
 */
package com.android.losanna.ui.stop_time.fragment_stop_time_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.losanna.databinding.FragmentStopTimeNewBinding
import com.android.losanna.ui.stop_details.StopDetailsViewModel
import com.android.losanna.ui.stop_time.StopTimeViewModel

open class StopTimeFragmentNew : Fragment() {
	/**
	 * Inflated once on first access in onCreate, so each onCreateView call returns this same root.
	 */
	private val binding by lazy { FragmentStopTimeNewBinding.inflate(layoutInflater) }
	private val args: StopTimeFragmentNewArgs by navArgs()
	private val viewModel: StopTimeViewModel by viewModels()
	private val stopDetailsViewModel: StopDetailsViewModel by activityViewModels()
	private lateinit var baseFragment: StopTimeBaseFragmentNew
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must run before onViewCreated, onResume and onStop, which all use the lateinit helper.
		baseFragment = StopTimeBaseFragmentNew(
			this,
			context,
			stopDetailsViewModel,
			viewModel,
			args,
			binding,
			findNavController()
		)
		baseFragment.create()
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
		// Stored in the activity-scoped model, so other fragments in this activity read the same
		// value.
		stopDetailsViewModel.setOriginFragment("StopTimeFragment")
		setUpObserver()
		
		baseFragment.setUpView()
	}
	
	
	private fun setUpObserver() {
		// Tied to the view lifecycle; a null emission throws at the non-null assertion.
		viewModel.stopEvents.observe(
			viewLifecycleOwner,
			{ baseFragment.stopEventsObserverCallback(it!!) }
		)
	}
	
	override fun onStop() {
		super.onStop()
		baseFragment.stop()
	}
	
	override fun onResume() {
		super.onResume()
		baseFragment.resume()
	}
	
}
