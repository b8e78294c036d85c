/*
 * Shows the signed-in user's half-fare card screen, where the user can delete the selected card or
 * link a SwissPass CKM number to the account. setupView fills in the name and birth date from
 * UserManagerTL and wires the buttons. Tapping the SwissPass row saves the current CKM in the
 * activity-scoped view model, opens a web view and sets checkOpenWebView. When the fragment
 * resumes, that flag triggers checkCKM, which creates a SwissPass pass if the CKM has changed.
 * Deletion asks for confirmation in a bottom sheet, then calls deletePass. Only success navigates
 * back to settings; every failure callback just logs.
 */
package com.android.losanna.ui.zalririx.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxDemiTarifFragmentBinding
import com.android.losanna.login.LoginViewModel
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.getCKMWebviewURL
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.services.User
import java.io.IOException
import java.time.format.DateTimeFormatter

class ZalririxDemiTarifFragment : Fragment() {

    companion object {
        const val TAG = "ZalririxDemiTarifFragment"
    }

    /**
     * Inflated on first access and then reused, so every call to onCreateView returns the same
     * root view.
     */
    private val binding by lazy { ZalririxDemiTarifFragmentBinding.inflate(layoutInflater) }

    /**
     * Only the edit flag is read from these arguments.
     */
    private val args: ZalririxAddCardFragmentArgs by navArgs()
    /**
     * Activity-scoped so that oldCKM, checkOpenWebView and demiCardSelected outlive the trip to
     * the web view and are shared with the settings screens.
     */
    private val viewModel: ZalririxSettingsViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on first display, so the flag limits the CKM check to returns from
        // the web view. Clearing it first stops later resumes from creating the pass again.
        if (viewModel.checkOpenWebView) {
            viewModel.checkOpenWebView = false
            checkCKM()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {

        with(binding) {

            // In edit mode the icon and title switch to the half-fare subscription variants.
            // Otherwise the layout defaults stay.
            if (args.edit) {
                icIcon.setImageResource(R.drawable.ic_zalririx_demi)
                tvTextDemi.text = "Abonnement demi-tarif"
            }

            val user = UserManagerTL.getUserTL()

            // With no stored user, the name and birthday views keep their layout text.
            user?.let {
                tvZalririxName.text = it.name + " " + it.lastName

                // For example, a birth date of 5 March 1990 shows as "05.03.90".
                val dateString = it.birthDateAsDate.format(
                    DateTimeFormatter.ofPattern("dd.MM.yy")
                )
                tvZalririxBirthday.text = dateString
            }

            buttonBack.setOnClickListener {
                // Pops everything above the settings screen and keeps settings itself (inclusive =
                // false).
                findNavController().popBackStack(R.id.zalririxSettingsFragment, false)
            }

            btnSupprimer.setOnClickListener {
                deleteCard()
            }

            clSwisspass.setOnClickListener {
                val userTL = UserManagerTL.getUserTL()
                val user = userTL?.loginInfo
                // Records the CKM before leaving, so checkCKM can compare against it. A missing
                // value becomes an empty string.
                viewModel.oldCKM = user?.user_swisspass_ckm as String? ?: ""
                val ssoToken = UserManagerTL.getUserTL()?.loginInfo?.sso_cookie?.value
                val url = getCKMWebviewURL(ssoToken)
                findNavController().navigate(
                    R.id.fullPageWebViewFragment,
                    bundleOf(
                        "url" to url,
                        "allowJS" to true
                    )
                )
                // Set after navigate so that this fragment's next onResume, on return from the web
                // view, runs checkCKM.
                viewModel.checkOpenWebView = true
            }

        }
    }

    private fun deleteCard() {
        val bottomSheetCommon = BottomSheetZalririxCommon()
        bottomSheetCommon.titleText = "Voulez-vous supprimer cette carte ?"
        bottomSheetCommon.buttonDrawable = R.drawable.btn_supprime
        // Deletion only runs on confirmation. The negative callback does nothing.
        bottomSheetCommon.setPositiveClickCallback {
            deleteCardFromZalririx()
        }
        bottomSheetCommon.setNegativeClickCallback {

        }
        bottomSheetCommon.show(parentFragmentManager, "zalririxBottomSheetCommon")
    }

    private fun deleteCardFromZalririx() {

        val demiCard = viewModel.demiCardSelected

        // Nothing happens if no card is selected, the card has no id, or AppSession.user is null.
        demiCard?.id?.let {
            AppSession.user?.deletePass(
                it,
                object : User.DeletePassDispatcher {
                    override fun onAuthError() {
                        Log.v(TAG, "Delete demi tarif auth error")
                    }

                    override fun onNetworkError(e: IOException) {
                        Log.v(TAG, "Delete demi tarif network error $e")
                    }

                    override fun onNotFound() {
                        Log.v(TAG, "Delete demi tarif not found error")
                    }

                    override fun onResult(t: Unit) {
                        Log.v(TAG, "Delete demi tarif ok $t")
                        // Only success leaves this screen. Every other outcome logs and stays
                        // here.
                        moveToZalririxSettings()
                    }

                    override fun onServerError() {
                        Log.v(TAG, "Delete demi tarif server error")
                    }

                    override fun onUnknownError(cause: Exception) {
                        Log.v(TAG, "Delete demi tarif unknown error $cause")
                    }

                }
            )
        }

    }

    private fun checkCKM() {
        // The CKM below is read from UserManagerTL right after this call.
        loginViewModel.updateCustomer(requireContext())
        val userTL = UserManagerTL.getUserTL()
        val user = userTL?.loginInfo
        val ckm = user?.user_swisspass_ckm as String? ?: ""
        // Both sides default to an empty string. For example, with no CKM before the web view and
        // one saved there, the values differ and a pass is created. Equal values skip the server
        // call.
        if (viewModel.oldCKM != ckm) {
            val pass = SwissPass.create(
                CkmNumber.create(ckm)
            )
            AppSession.user?.createPass(
                pass,
                object : User.CreatePassDispatcher {
                    override fun onAlreadyExists() {
                        Log.d(TAG, "ckm already link to zalririx")
                    }

                    override fun onAuthError() {
                        Log.d(TAG, "auth error on link ckm to zalririx")
                    }

                    override fun onNetworkError(e: IOException) {
                        Log.d(TAG, "network error on link ckm to zalririx")
                    }

                    override fun onNotFound() {
                        Log.d(TAG, "ckm already link to zalririx")
                    }

                    override fun onPassActiveOnAnotherDevice() {
                        Log.d(TAG, "pass active on another device on link ckm to zalririx")
                    }

                    override fun onPassCannotBeCreated() {
                        Log.d(TAG, "pass cannot created on link ckm to zalririx")
                    }

                    override fun onPersonalDataNotMatchingCardData() {
                        Log.d(TAG, "personal data not matching card data on link ckm to zalririx")
                    }

                    // Success returns to settings, the same as the back button. All other
                    // callbacks only log.
                    override fun onResult(t: Pass) {
                        Log.d(TAG, "Ckm linked to zalririx")
                        findNavController().popBackStack(R.id.zalririxSettingsFragment, false)
                    }

                    override fun onServerError() {
                        Log.d(TAG, "server error on link ckm to zalririx")
                    }

                    override fun onUnknownError(cause: Exception) {
                        Log.d(TAG, "unknown error on link ckm to zalririx")
                    }

                    override fun onZoneNotFound() {
                        Log.d(TAG, "zone not found on link ckm to zalririx")
                    }

                }
            )
        }
    }

    /**
     * Called from the deletePass success callback.
     */
    private fun moveToZalririxSettings() {
        findNavController().popBackStack(R.id.zalririxSettingsFragment, false)
    }

}
