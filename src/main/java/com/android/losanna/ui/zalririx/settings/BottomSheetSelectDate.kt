/*
 * Bottom sheet around a DatePicker that opens on the date list passed at construction. On apply it
 * writes the picked [day, month, year] to the activity-scoped ZalririxSettingsViewModel, then
 * notifies the listener and dismisses. The month stays in DatePicker's zero-based form both ways.
 */
package com.android.losanna.ui.zalririx.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.android.losanna.databinding.BottomSheetSelectDateBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetSelectDate(private val date: List<Int> = emptyList(), private val listener: ZalririxAddCardFragment? = null): BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the chosen date outlives this sheet once it is dismissed.
     */
    private val viewModel: ZalririxSettingsViewModel by activityViewModels()

    private val binding: BottomSheetSelectDateBinding by lazy {
        BottomSheetSelectDateBinding.inflate(layoutInflater)
    }

    /**
     * Callback meant to run after the chosen date is already stored in the view model.
     */
    interface BottomSheetCloseListener {
        fun onBottomSheetClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, process restore) without what its caller gave it: it
        // closes, and the user opens it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnCloseBottomSheet.setOnClickListener { dismiss() }

            btnAppliquer.setOnClickListener {
                saveDate()
            }
            // date is stored as [day, month, year]
            if (date.isNotEmpty()) {
                // Reorders the stored [day, month, year] into updateDate's year, month, day
                // arguments; the month is zero-based exactly as saveDate wrote it.
                datePicker.updateDate(date[2], date[1], date[0])
            }
        }
    }
    private fun saveDate() {
        binding.datePicker.also {
            viewModel.dateSelected = listOf(it.dayOfMonth, it.month, it.year)
        }
        // Runs after the view model write, so the listener can read the new dateSelected.
        listener?.onBottomSheetClose()
        dismiss()
    }
}
