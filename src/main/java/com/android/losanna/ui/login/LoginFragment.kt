/*
 * Runs a sign-in screen: it checks that both fields are filled, asks LoginViewModel for a login,
 * then for the customer, and on success records the session in UserManagerTL before leaving the
 * screen. Clicks start the request, and LiveData observers registered in onViewCreated carry the
 * flow through login, customer and error results. The loginInfo field holds the login result so
 * the later customer observer can pair the two. The isZalriRixLogged flag, read from the
 * arguments, decides whether back and success pop one screen or two. The other links open a web
 * view fragment with a URL and JavaScript enabled.
 */
package com.android.losanna.ui.login

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.BaseTLFragment
import com.android.losanna.R
import com.android.losanna.databinding.FragmentLoginBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.login.LoginViewModel
import com.android.losanna.model.UserTL
import com.android.losanna.model.UserTestType
import com.android.losanna.model.getUserTest
import com.android.losanna.model.login.Login
import com.android.losanna.networking.error.TplError
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.goBack
import com.android.losanna.utils.showFeedBackBottomSheet

class LoginFragment: BaseTLFragment() {

    companion object {
        const val TAG = "LoginFragment"
    }

    /**
     * Inflated lazily on first access, which happens in onCreateView, so every later use refers to
     * the same binding instance.
     */
    private val binding: FragmentLoginBinding by lazy {
        FragmentLoginBinding.inflate(layoutInflater)
    }

    /**
     * Public and read from the "isZalriRixLogged" argument in onViewCreated, so it only holds the
     * right value after that point.
     */
    var isZalriRixLogged: Boolean = false

    private val viewModel: LoginViewModel by viewModels()

    /**
     * Written by the login observer and read by the customer observer, so the customer result is
     * always paired with the last login received.
     */
    private var loginInfo: Login? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated")
        // A missing argument or bundle counts as not coming from ZalriRix.
        isZalriRixLogged = arguments?.getBoolean("isZalriRixLogged") ?: false
        // Observers are attached before any click handler exists, so a login request can never
        // finish before something listens for its result.
        setUpObservers()
        setUpView()
    }

    private fun setUpView() {

        with(binding) {

            btnBack.setOnClickListener {
                // When opened from the ZalriRix flow, leave that screen too
                if(isZalriRixLogged) {
                    goBack(this@LoginFragment)
                    goBack(this@LoginFragment)
                } else {
                    goBack(this@LoginFragment)
                }
            }

            // Both fields are checked on every click so each shows or clears its own error. For
            // example, a username of only spaces with password "x" marks the username, clears the
            // password error and sends no request.
            btnLogin.setOnClickListener {
                Log.d(TAG, "Button Clicked")
                val username = etUsername.text.toString()
                val password = etPassword.text.toString()
                var formValid = true

                if (username.isBlank()) {
                    tilUsername.error = "Champ obligatoire"
                    formValid = false
                } else {
                    tilUsername.error = null
                }

                if (password.isBlank()) {
                    tilPassword.error = "Champ obligatoire"
                    formValid = false
                } else {
                    tilPassword.error = null
                }

                // The button stays disabled and the loader visible until either the customer
                // observer or the error observer turns them back.
                if (formValid) {
                    binding.btnLogin.isEnabled = false
                    setLoadingVisibility(true)
                    viewModel.getLogin(username, password)
                }
            }


            val usernameHint = getString(R.string.login_page_username_hint)
            etUsername.hint = usernameHint

            // The hint is cleared while the field has focus and restored on blur, together with a
            // background swap that marks the focused field.
            etUsername.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    etUsername.hint = ""
                    tilUsername.setBackgroundResource(R.drawable.edit_text_focus_background)
                } else {
                    etUsername.hint  = usernameHint
                    tilUsername.setBackgroundResource(R.drawable.edit_text_background)
                }
            }

            val passwordHint = getString(R.string.login_page_password_hint)
            etPassword.hint  = passwordHint

            // Same focus handling as the username field, plus a change to the end icon tint
            // between two fixed colors.
            etPassword.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    etPassword.hint  = ""
                    tilPassword.setBackgroundResource(R.drawable.edit_text_focus_background)
                    tilPassword.setEndIconTintList(android.content.res.ColorStateList.valueOf(0xFF333333.toInt()))
                } else {
                    etPassword.hint  = passwordHint
                    tilPassword.setBackgroundResource(R.drawable.edit_text_background)
                    tilPassword.setEndIconTintList(android.content.res.ColorStateList.valueOf(0xFFCCCCCC.toInt()))
                }
            }

                // Clears an error only after one was shown and the field is non-empty again, so
                // typing alone never shows an error. Errors are shown only when the button is
                // clicked.
                etPassword.doAfterTextChanged { text ->
                    // Si l'erreur est déjà visible et que le contenu n'est pas vide
                    if (tilPassword.error != null && !text.isNullOrEmpty()) {
                        tilPassword.error = null
                        tilPassword.isErrorEnabled = false
                    }
                }

                etUsername.doAfterTextChanged { text ->
                    if (tilUsername.error != null && !text.isNullOrEmpty()) {
                        tilUsername.error = null
                        tilUsername.isErrorEnabled = false
                    }
                }

            // Each web link logs its analytics event first; getAnalytics() may return null, in
            // which case only the navigation happens.
            tvRecoverPassword.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FORGOTPWD)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://portal.transit.example/fr/account/login/retrieve-password", "allowJS" to true))
            }

            btnCreateAccount.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_CREATEACCOUNT)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://portal.transit.example/fr/account/create/index?step=customer", "allowJS" to true))
            }
            tvSupprimerAcc.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_DELETEACCOUNT)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://transit.example/suppression_de_compte", "allowJS" to true))
            }

            tvRecoverPassword.setOnClickListener {
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FORGOTPWD)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://portal.transit.example/fr/account/login/retrieve-password", "allowJS" to true))
            }
        }

    }

    private fun onUsersClick(view: View) {
        showUsersDialog()
    }

    private fun setUpObservers(){
        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        viewModel.login.observe(viewLifecycleOwner){ login ->
            Log.d(TAG, "Login response " + login)
            this@LoginFragment.loginInfo = login
            // The customer fetch and the login notification both need the access token, so neither
            // starts when the response has no token.
            login.access_token?.let { token ->
                viewModel.getCustomer(token, requireContext())
                viewModel.notifyLogin(token)
            }
        }

        // The customer observer is where a sign-in ends; a null customer is ignored and leaves the
        // button and loader unchanged.
        viewModel.customer.observe(viewLifecycleOwner){ customer ->
            Log.d(TAG, "Get customer response " + customer)
            customer?.let {
                val viewLabeling = fun() {

                }

                // Runs from the feedback bottom sheet after the greeting, so the screen is left
                // only once the user confirms.
                val viewOk = fun() {

                    // A tutorial already seen as a guest is moved into the user-level flag, so the
                    // user is not shown it again after signing in.
                    if (ZalririxUserManager.isZalririxTutorialViewedGuest()) {
                        ZalririxUserManager.resetZalririxTutorialViewedGuest()
                        ZalririxUserManager.setZalririxTutorialViewed(true)
                    }

                    // In the ZalriRix flow two screens are popped. Otherwise a single pop, after
                    // setting the CKM check flag.
                    if(isZalriRixLogged) {
                        goBack(this@LoginFragment)
                        goBack(this@LoginFragment)
                    } else {
                        UserManagerTL.checkCkmFlag = true
                        goBack(this@LoginFragment)
                    }

                }
                // The stored session combines the login result kept in loginInfo with this
                // customer, so the login observer must have fired first.
                UserManagerTL.doLogin(UserTL(loginInfo, customer))
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_CONNECTER)
                binding.btnLogin.isEnabled = true
                setLoadingVisibility(false)
                // The greeting uses the customer's first name, and viewOk is passed as the
                // callback that closes the screen.
                showFeedBackBottomSheet(true, false, null, "Bonjour ${customer.first_name}",null, viewOk)
            }
        }

        // Any error re-enables the button and hides the loader, so the user can retry; a null
        // error passes a null description to the sheet.
        viewModel.error.observe(viewLifecycleOwner) { error: TplError? ->
            showFeedBackBottomSheet(false, false, null, error?.description, null, null)
            binding.btnLogin.isEnabled = true
            setLoadingVisibility(false)
        }
    }

    /**
     * Offers a fixed list of test account labels; picking one fills both fields, and the user
     * still has to press the login button.
     */
    private fun showUsersDialog() {
        val list = arrayOf(
            UserTestType.SEBASTIEN1.value,
            UserTestType.SEBASTIEN2.value,
            UserTestType.SEBASTIEN3.value,
            UserTestType.TESTER.value,
            UserTestType.TRAVIS.value,
            UserTestType.JOHN.value,
            UserTestType.ERROR.value,
            UserTestType.CLEAR.value,
            UserTestType.TESTUN.value,
            UserTestType.TESTDEUX.value,
            UserTestType.TESTTROIS.value,
            UserTestType.TESTQUATRE.value,
            UserTestType.TESTSIX.value,
            UserTestType.ANDROIDjane.value,
            UserTestType.IOSbob.value
        )
        AlertDialog.Builder(requireContext())
            .setItems(list) { dialogInterface, position ->
                with(binding) {
                    // The chosen label is looked up again through getUserTest; when it returns
                    // null, both setText calls receive null through the safe calls.
                    val userTest = getUserTest(list[position])
                    etUsername.setText(userTest?.mail)
                    etPassword.setText(userTest?.password)
                }
            }
            .create()
            .show()
    }
}
