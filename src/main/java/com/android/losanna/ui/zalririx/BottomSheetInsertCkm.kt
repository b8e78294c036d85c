/*
 * Bottom sheet asking whether to add a CKM, with no, yes and never buttons. Yes opens a full-page
 * web view at a URL built from the user's SSO cookie and sets flagOpenWebView on the HomeViewModel
 * shared with the activity. No and never look up the per-user flag written by
 * BottomSheetInsertAbonnement. Unless that flag is set, they open the abonnement sheet before
 * closing this one. Never also saves its own per-user flag under FLAG_CKM_MANUAL.
 */
package com.android.losanna.ui.zalririx

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.databinding.BottomSheetInsertCkmBinding
import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.view_models.HomeViewModel
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.getCKMWebviewURL
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetInsertCkm : BottomSheetDialogFragment() {
    /**
     * Scoped to the activity, so other fragments that use activityViewModels get this same
     * instance and the flag set on Yes.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    private val binding by lazy { BottomSheetInsertCkmBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // AppPreferences.pref must be set before this click, because the !! throws when the read
        // returns null. The new sheet goes onto parentFragmentManager, so it outlives this one's
        // dismiss.
        binding.btnNoCkm.setOnClickListener {
            Log.d(TAG, "No click on ckm popup")
            // Check first if the user asked never to be prompted for an abonnement

            if (!AppPreferences.pref?.getBoolean("${BottomSheetInsertAbonnement.FLAG_ABONEMENT}${UserManagerTL.userTL?.id}", false)!!) {
                    // Show dialog for zalririx abonnemente insertion
                    BottomSheetInsertAbonnement().show(
                        parentFragmentManager,
                        BottomSheetInsertAbonnement.TAG
                    )
            } else {
                Log.d(TAG, "Never ask insert abonnement")
            }

            dismiss()
        }

        binding.btnOuiCkm.setOnClickListener {
            Log.d(TAG, "Yes click on ckm popup")
            val url =
                getCKMWebviewURL(UserManagerTL.userTL?.loginInfo?.sso_cookie?.value)

            // JavaScript is enabled for the page. The cookie argument is null when there is no
            // user, login info or cookie.
            findNavController().navigate(
                R.id.fullPageWebViewFragment,
                bundleOf(
                    "url" to url,
                    "allowJS" to true
                )
            )

            // Set after navigating and before dismissing, so the flag is already in the shared
            // view model when this sheet closes.
            viewModel.flagOpenWebView = true
            
            dismiss()
        }

        // Saves FLAG_CKM_MANUAL plus the user id, e.g. "FlagInsertCkmManually 42", and then runs
        // the same abonnement check as the No button.
        binding.btnNeverCkm.setOnClickListener {
            // Save to the shared prefs never show ckm popup again
            AppPreferences.pref?.edit()?.putBoolean("$FLAG_CKM_MANUAL${UserManagerTL.userTL?.id}", true)?.apply()
            Log.d(TAG, "Never click on ckm popup")

            // Check first if the user asked never to be prompted for an abonnement
            if (!AppPreferences.pref?.getBoolean("${BottomSheetInsertAbonnement.FLAG_ABONEMENT}${UserManagerTL.userTL?.id}", false)!!) {
                // Show dialog for zalririx abonnemente insertion
                BottomSheetInsertAbonnement().show(
                    parentFragmentManager,
                    BottomSheetInsertAbonnement.TAG
                )
            } else {
                Log.d(TAG, "Never ask insert abonnement")
            }

            dismiss()
        }
    }


    companion object {
        const val TAG = "BottomSheetInsertCkm"
        const val FLAG_CKM_MANUAL = "FlagInsertCkmManually "
    }
}
