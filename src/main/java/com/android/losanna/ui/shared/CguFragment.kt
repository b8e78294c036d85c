/*
 * Shows the terms-of-use bottom sheet from data in the activity-scoped HomeViewModel, on top of
 * the location disclosure handling inherited from the parent fragment. Two observers on the view
 * lifecycle work in a chain. The cgu observer may ask the view model to show the sheet. The
 * visibility event observer then opens it. The shared ZalririxCgu.requestShow flag links the
 * steps: set when the saved terms are expired, cleared when the sheet is built.
 */
package com.android.losanna.ui.shared

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.android.losanna.R
import com.android.losanna.ui.UiVisibilityState
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.cgu.BottomSheetCgu
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.view_models.HomeViewModel
import com.android.losanna.utils.UserManagerTL

open class CguFragment : LocationDisclosureFragment() {

    val viewModel: HomeViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calling super first registers the parent's location disclosure observer before these
        // observers.
        super.onViewCreated(view, savedInstanceState)
        setUpObservers()
    }

    private fun setUpObservers() {
        viewModel.cgu.observe(viewLifecycleOwner) { cgu ->
            if (ZalririxCgu.checkExpiredCgu(cgu.updatedAt)) {
                // The flag is only ever raised here, so a request set earlier stays pending until
                // showBottomSheetCgu clears it.
                ZalririxCgu.requestShow = true
            }
            if (
                UserManagerTL.isUserLogged() &&
                ZalririxUserManager.isZalririxTutorialViewed() &&
                ZalririxCgu.requestShow &&
                viewModel.cgu.value != null
            ) {
                viewModel.showCguIfNeeded()
            }
        }

        viewModel.cguBottomSheetVisibility.observe(viewLifecycleOwner) { bottomSheetVisibilityEvent ->
            bottomSheetVisibilityEvent.getContentIfNotHandled()?.let { bottomSheetVisibilityState ->
                if (bottomSheetVisibilityState is UiVisibilityState.Visible) {
                    // extraData is taken as the edit flag that selects the refresh wording.
                    showBottomSheetCgu(bottomSheetVisibilityState.extraData as Boolean)
                }
            }
        }
    }

    /**
     * Logic related to the Zalririx.
     */
    private fun showBottomSheetCgu(edit: Boolean) {
        // The request is cleared even when no URL exists and no sheet ends up shown.
        ZalririxCgu.requestShow = false

        // The sheet exists only with a non-null French page URL; otherwise every following cgu?.
        // call is skipped.
        val cgu =
            viewModel.cgu.value?.pages?.fr?.url?.let {
                BottomSheetCgu(it)
            }
        cgu?.text = if (edit) context?.getString(R.string.cgu_text_refresh) ?: "" else context?.getString(R.string.cgu_text) ?: ""
        // On click, the current updatedAt is saved with true, then the card alias is fetched only
        // if both an access token and a context exist.
        cgu?.setClickCallback {
            val updatedAt = viewModel.cgu.value?.updatedAt
            updatedAt?.let {
                ZalririxCgu.saveCgu(updatedAt, true)
            }

            val accessToken = UserManagerTL.getUserTL()?.loginInfo?.access_token

            if (accessToken != null) {
                context?.let {
                    viewModel.getCardAlias(accessToken, it)
                }
            }
        }
        cgu?.show(parentFragmentManager, "HomeFragment")
    }
}
