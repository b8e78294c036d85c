/*
 * Shows a bottom sheet whose single-column list offers the patterns passed in the navigation
 * arguments and records which one the user picks. onViewCreated copies the arguments, wires the
 * close and validate buttons, then builds the adapter seeded with the selection already stored in
 * the activity-scoped view model. The adapter's listener updates selectedRadio; validate writes it
 * to the view model and pops back, while close pops without writing anything.
 */
package com.android.losanna.ui.stop_details

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.databinding.FragmentStopdetailModalBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StopDetailsModalBottomSheetFragment : BottomSheetDialogFragment() {

    private var numbersList: List<Int> = mutableListOf()
    private var patternList : MutableList<String> = mutableListOf()
    private lateinit var choicesAdapter: StopDetailModalBottomSheetAdapter

    private val args : StopDetailsModalBottomSheetFragmentArgs by navArgs()
    /**
     * Inflated on first access and kept for the fragment's life, so onCreateView hands back this
     * same root.
     */
    private val binding by lazy { FragmentStopdetailModalBottomSheetBinding.inflate(layoutInflater) }
    private val stopDetailsViewModel : StopDetailsViewModel by activityViewModels()
    /**
     * Index handed to the view model on validate; setUpChoisesAdapter resets it to the stored
     * selection.
     */
    private var selectedRadio: Int = 0

    companion object {
        const val TAG = "StopDetailsModalBottom"


    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both argument arrays are copied into the lists the adapter receives.
        patternList.addAll(args.patternsString)
        numbersList = args.patternsStops.toMutableList()

        binding.closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.validateButton.setOnClickListener {
            Log.d(TAG, selectedRadio.toString())
            Log.d(TAG, "stato prima" + stopDetailsViewModel.getSelectedRadioButton().toString())
            // Stored before popping back so anything reading the activity-scoped view model sees
            // the new index.
            stopDetailsViewModel.setSelectedRadioButton(selectedRadio)
            Log.d(TAG, "stato dopo" + stopDetailsViewModel.getSelectedRadioButton().toString())
            findNavController().popBackStack()

        }
        setUpChoisesAdapter()
    }
    private fun setUpChoisesAdapter(){
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
        Log.d(TAG, "stato " + stopDetailsViewModel.getSelectedRadioButton().toString())

        // The branches differ only in the start index: the stored selection, or 0 when none was
        // saved, e.g. on a first opening.
        if(stopDetailsViewModel.getSelectedRadioButton() != null){
            choicesAdapter = StopDetailModalBottomSheetAdapter(
                patternList,
                numbersList,
                stopDetailsViewModel.getSelectedRadioButton(),
                recyclerView.context
            )
        }else{
            choicesAdapter = StopDetailModalBottomSheetAdapter(
                patternList,
                numbersList,
                0,
                recyclerView.context
            )
        }

        // Validate stores whatever this listener last reported, or the stored selection (0 if none)
        // if it never fired.
        selectedRadio = stopDetailsViewModel.getSelectedRadioButton() ?: 0
        choicesAdapter.listenerCurrentRadioSelected = { it ->
            Log.i("stopSelectedListener", it.toString())
            selectedRadio = it
        }
            recyclerView.adapter = choicesAdapter
        }


    /**
     * Logs only after the superclass has begun dismissing the sheet.
     */
    override fun dismiss() {
        super.dismiss()
        Log.d(TAG, "dismiss")
    }
}
