/*
 * Shows a bottom sheet for adding departure-board entries, either by searching stops or by adding
 * a nearest-stop entry from the device position. onCreate styles the labels and creates the
 * location helper, and onViewCreated wires the buttons and observes the activity-scoped list.
 * setUpBotton runs in both onViewCreated and onResume, so the position button follows the current
 * location permission state, for example after returning from settings. The position button is
 * hidden while the list already holds a nearest-stop entry.
 */
package com.android.losanna.ui.tableau_departs

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.databinding.FragmentBottomSheetTdBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.storing.TableauDepartsStopType
import com.android.losanna.ui.view_models.TableauDepartsPreferencesViewModel
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/*  Class that creates the bottom sheet modal which gives the options of
*       "use my position" OR "search stops"
*/

class TableauDepartsBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so an item added here lands in the same list that other
     * activity-scoped users of this view model observe.
     */
    private val model: TableauDepartsPreferencesViewModel by activityViewModels()
    private lateinit var geoUtils: GeoUtils
    private val binding by lazy { FragmentBottomSheetTdBinding.inflate(layoutInflater) }

    /**
     * Held in the companion, so every instance of this fragment shares these two strings and any
     * spans already set on them.
     */
    companion object {
        private val s1 = SpannableString("Utiliser \"Ma position\"")
        private val s2 = SpannableString("\nActiver géolocalisation")
    }

    private lateinit var s3: SpannableStringBuilder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        s2.setSpan(
            context?.getColor(R.color.tl_main_color)?.let { ForegroundColorSpan(it) },
            0,
            s2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The true flag makes 14 a size in density-independent pixels, applied to the whole second
        // line.
        s2.setSpan(
            AbsoluteSizeSpan(14, true),
            0,
            s2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Unstyled first line followed by the coloured, smaller second line; used as the label
        // when location permission is missing.
        s3 = SpannableStringBuilder()
            .append(s1)
            .append(s2)

        // Built in onCreate because setUpBotton, called from onViewCreated, already needs it.
        geoUtils = GeoUtils(this, isLocationDeviceToAsk = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Log the shortcut click event
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_BUTTON_SHORTCUTS_HOMEPAGE)
        // Close button listener
        binding.btnCloseTd.setOnClickListener {
            goBack()
        }
        // Setup the "add stops" button to navigate to another fragment
        binding.btnAddTd12.setOnClickListener {
            val action =
                TableauDepartsBottomSheetFragmentDirections.actionTableauDepartsBottomSheetFragmentToSearchStopsFragment()
            safeNavigate(action)
        }
        // Hide the "add my position" button when a nearest stop entry is already in the list
        model.tableauDepartsList.observe(viewLifecycleOwner) { list ->
            val ht = list.any { it.stopType == TableauDepartsStopType.NEAREST_STOP }
            if (ht) {
                binding.btnAddTdmypos.visibility = View.GONE
            } else {
                binding.btnAddTdmypos.visibility = View.VISIBLE
            }
        }
        // Repeated in onResume so the label and click action update once the user comes back from
        // the settings screen.
        setUpBotton(geoUtils.isAllPermissionForLocalizationGranted())
    }

    override fun onResume() {
        super.onResume()
        setUpBotton(geoUtils.isAllPermissionForLocalizationGranted())
    }

    // set the button for reactivate or not gps
    private fun setUpBotton(value: Boolean) {
        // Without permission, the button shows the two-line label and opens the settings instead
        // of adding an entry.
        if (!value) {
            binding.btnAddTdmypos.text = s3
            binding.btnAddTdmypos.setOnClickListener {
                geoUtils.openSettingsForGeoOrLocationPermission()

            }
        } else {
            binding.btnAddTdmypos.text = s1
            binding.btnAddTdmypos.setOnClickListener {
                // Name and ref stay empty; the NEAREST_STOP type alone marks this entry, and the
                // observer above then hides this button.
                model.addItem(
                    TableauDepartsModel(
                        stopName = "",
                        stopType = TableauDepartsStopType.NEAREST_STOP,
                        stopRef = ""
                    )
                )
                // Passing false leaves homeFragment on the back stack and removes everything above
                // it, closing this sheet.
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }
    }

}
