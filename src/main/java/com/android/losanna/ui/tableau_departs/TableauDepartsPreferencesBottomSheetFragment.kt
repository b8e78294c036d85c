/*
 * Shows a bottom sheet with add, remove and cancel actions for the departure board whose id
 * arrives in the tdId navigation argument. It shares the activity-scoped
 * TableauDepartsPreferencesViewModel with other screens, so a removal here changes the same list
 * they observe. With two or more boards the add row is hidden; otherwise the add button leads to
 * the add-board sheet.
 */
package com.android.losanna.ui.tableau_departs

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.android.losanna.R
import com.android.losanna.databinding.FragmentBottomSheetTdPreferencesBinding
import com.android.losanna.ui.HomeFragmentDirections
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TableauDepartsPreferencesBottomSheetFragment : BottomSheetDialogFragment()  {
    private val model : TableauDepartsPreferencesViewModel by activityViewModels()
    /**
     * The binding is inflated lazily from the fragment's own layoutInflater, so onCreateView
     * returns the same root each time it is called on this instance.
     */
    private val binding by lazy { FragmentBottomSheetTdPreferencesBinding.inflate(layoutInflater) }
    val args : TableauDepartsPreferencesBottomSheetFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The !! throws if the shared list LiveData has no value yet. A size of two or more hides
        // the add row.
        if(model.tableauDepartsList.value!!.size >= 2) {
            binding.lytAddTdPrefs.visibility = GONE
            val paddingBottom = binding.btnRemoveTdPrefs.paddingBottom


            // With the add row gone, the remove button becomes the visible last row, so it takes
            // the rounded last-row background.
            binding.btnRemoveTdPrefs.setBackgroundResource(R.drawable.bottom_dialog_rounded_corner_button_very_last)

            // Applies the button's existing bottom padding to all four sides, so the restyled
            // button has even padding.
            binding.btnRemoveTdPrefs.setPadding(paddingBottom, paddingBottom, paddingBottom, paddingBottom)
        }
        else {
            binding.btnAddTdPrefs.setOnClickListener {
                // goBack runs before the navigation call. The directions used are the home
                // fragment's action to the add-board sheet.
                goBack(this)

                val directions =
                    HomeFragmentDirections.actionHomeFragmentToTableauDepartsBottomSheetFragment()
                safeNavigate(directions)
            }
        }

        binding.btnRemoveTdPrefs.setOnClickListener {
            // Removes the board by the id passed in through navigation arguments, then closes the
            // sheet.
            model.removeItem(args.tdId)
            goBack(this)
        }

        binding.btnCancelDialog.setOnClickListener {
            goBack(this)
        }

    }
}
