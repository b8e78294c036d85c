/*
 * A logout screen: tapping logout sends the current user's refresh token through the
 * fragment-scoped login view model, disables the button and shows loading until a response or
 * error arrives. Observers are registered before click listeners are set. A response clears the
 * local user and shows a success sheet; dismissing that sheet resets the CKM flag, ends any
 * authorized Zalririx session, clears the Zalririx login flag and navigates back. An error shows a
 * failure sheet and re-enables the button.
 */
package com.android.losanna.ui.login

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.android.losanna.BaseTLFragment
import com.android.losanna.R
import com.android.losanna.databinding.FragmentLogoutBinding
import com.android.losanna.login.LoginViewModel
import com.android.losanna.model.login.Login
import com.android.losanna.ui.acheter.ZalririxCardViewModel
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.goBack
import com.android.losanna.utils.showFeedBackBottomSheet
import com.zalririx.sdk.api.services.authentication.AuthState

class LogoutFragment : BaseTLFragment() {

    // The binding is inflated once and kept for the fragment's lifetime.
    private val binding by lazy { FragmentLogoutBinding.inflate(layoutInflater) }

    private var loginInfo: Login? = null
    /**
     * Scoped to this fragment, unlike the card view model below, so its logout and error LiveData
     * belong to this screen alone.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * This is scoped to the activity, so it shares Zalririx state with other screens.
     */
    internal val zalririxCardViewModel: ZalririxCardViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("LoginFragment", "onViewCreated")

        setUpObservers()
        setUpView()
    }

    private fun setUpView() {
        binding.apply {
            btnBack.setOnClickListener {
                goBack()
            }

            btnLogout.setOnClickListener {
                // If there is no user, login info or refresh token, the tap does nothing: no
                // request is sent and the button stays enabled.
                UserManagerTL.userTL?.loginInfo?.refresh_token?.let {
                    // Disabling first stops a second tap from sending another logout while one is
                    // pending; both observers enable it again.
                    btnLogout.isEnabled = false
                    viewModel.getLogout(refresh_token = it)
                    setLoadingVisibility(true)
                }
            }
        }
    }

    private fun setUpObservers() {
        viewModel.logout.observe(viewLifecycleOwner) {
            Log.d("LoginFragment", "Logout response $it")
            // Local user state is cleared as soon as any logout response arrives, before the sheet
            // is dismissed.
            UserManagerTL.doLogout()
            showFeedBackBottomSheet(
                isSuccessFeedBack = true,
                feedBackMessage = getString(R.string.logout_feedback),
                negativeButtonAction = {
                    // Reset the CKM flag on logout
                    UserManagerTL.checkCkmFlag = true
                    zalririxCardViewModel.zalririxViewmodel?.let {
                        // The Zalririx session is ended only when the SDK reports it as authorized.
                        // The login flag is reset whenever the shared view model exists.
                        if (it.sdk.currentAuthState is AuthState.Authorized)
                            it.session?.logout()
                        ZalririxUserManager.isZalririxUserLogin = false
                    }

                    goBack()
                }
            )
            // Runs right after the sheet is shown, not when it is dismissed.
            setLoadingVisibility(visibility = false)
            binding.btnLogout.isEnabled = true
        }

        // The description may be null, in which case the sheet gets a null message.
        viewModel.error.observe(viewLifecycleOwner) {
            showFeedBackBottomSheet(
                isSuccessFeedBack = false,
                feedBackMessage = it?.description
            )
            binding.btnLogout.isEnabled = true
            setLoadingVisibility(visibility = false)
        }
    }
}
