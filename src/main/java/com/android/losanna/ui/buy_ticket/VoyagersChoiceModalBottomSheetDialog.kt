/*
 * Opens a bottom sheet where the user picks one of selectedVoyagers, or a new voyager, for the
 * entry at positionClicked, and hands the pick back to listener. The adapter reports each radio
 * click into selectedRadio, and the list is then redrawn. The result is worked out and sent inside
 * dismiss, so the close button, the validate button and any other dismiss call all report to the
 * caller. The close button first marks the pick as none.
 */
package com.android.losanna.ui.buy_ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.android.losanna.databinding.VoyagerChoiceModalbottomsheetDialogBinding
import com.android.losanna.model.Voyager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VoyagersChoiceModalBottomSheetDialog(
    val selectedVoyagers : List<Voyager> = emptyList(),
    val listener: VoyagersBuyTicketFragment? = null,
    val positionClicked: Int = 0
) : BottomSheetDialogFragment() {
    private val binding by lazy { VoyagerChoiceModalbottomsheetDialogBinding.inflate(layoutInflater) }
    private lateinit var voyagerAdapter: VoyagersChoiceModalBottomSheetAdapter
    private var voyagerList = listOf<Voyager>()
    /**
     * This matches the adapter's starting selection of 0, so validating without a click returns
     * the first voyager, or a new Voyager when the list is empty.
     */
    private var selectedRadio = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, process restore) without what its caller gave it: it
        // closes, and the user opens it again.
        if (savedInstanceState != null) dismiss()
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
        (this.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Works on a copy, so the list the adapter reads is separate from the caller's list.
        voyagerList = selectedVoyagers.toMutableList()
        binding.closeButton.setOnClickListener {
            // This must be set before dismiss, which reads it and then sends null.
            selectedRadio = -1
            dismiss()
        }

        binding.validateButton.setOnClickListener {
            dismiss()
        }

        setUpVoyagerAdapter(voyagerList)

    }

    companion object {
        const val TAG = "VoyagersChoiceModalBottomSheetDialog"
    }

    private fun setUpVoyagerAdapter(voyagerList: List<Voyager>) {
        // A grid with one column lays the rows out as a vertical list.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        voyagerAdapter = VoyagersChoiceModalBottomSheetAdapter(voyagerList)
            .apply {
                // A full refresh binds every row again, so only the newly chosen index stays
                // checked.
                this.listenerCurrentRadioSelected = {
                    selectedRadio = it
                    voyagerAdapter.notifyDataSetChanged()
                }
            }

        binding.recyclerView.adapter = voyagerAdapter
    }

    override fun dismiss() {
        // -1 means closed without choice, the last index stands for a new voyager
        val selectedVoyager = when (selectedRadio) {
            -1 -> null
            // With two voyagers, selectedRadio 2 takes this branch and gives an empty Voyager(),
            // while 0 or 1 give that voyager.
            voyagerList.size -> Voyager()
            else -> voyagerList[selectedRadio]
        }
        // When listener is null, the pick is dropped and the sheet still closes.
        listener?.getVoyager(selectedVoyager, positionClicked)
        super.dismiss()
    }

}
