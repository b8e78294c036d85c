/*
 * Base fragment that shows a location disclosure dialog whenever the activity-scoped
 * ZalririxCardViewModel emits a disclosure event. The observer is registered in onViewCreated on
 * the view lifecycle, so subclasses get it only if they call super. The dialog's listener opens
 * geo settings on acceptance and dismisses the dialog either way.
 */
package com.android.losanna.ui.shared

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.android.losanna.ui.acheter.ZalririxCardViewModel
import com.android.losanna.ui.location_disclosure.LocationDisclosureDialogFragment
import android.os.Bundle
import android.view.View

abstract class LocationDisclosureFragment : Fragment() {

    val zalririxCardViewModel: ZalririxCardViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpLocationDisclosureObserver()
    }

    private fun setUpLocationDisclosureObserver() {
        zalririxCardViewModel.showLocationDisclosure.observe(viewLifecycleOwner) { showLocationDisclosureEvent ->
            if (showLocationDisclosureEvent.getContentIfNotHandled() != null) {
                val fragment = LocationDisclosureDialogFragment()
                fragment.setListener(
                    object : LocationDisclosureDialogFragment.LocationDisclosureListener {
                        override fun onUserAction(accepted: Boolean) {
                            if (accepted) {
                                zalririxCardViewModel.openGeoSettings()
                            }
                            // Dismissal runs whether the user accepted or declined.
                            fragment.dismiss()
                        }
                    },
                )
                // The dialog is added over the activity's root content view through the activity's
                // fragment manager, so it covers the whole screen. It is put on the back stack, so
                // Back removes it.
                requireActivity().supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }
}
